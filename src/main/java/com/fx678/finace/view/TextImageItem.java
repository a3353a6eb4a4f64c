/*
 * Holds an image URL and a text, set once by the constructor and only read back through the
 * getters.
 */
package com.fx678.finace.view;

/**
 * 图文列表的一行：图片地址和文字
 */
public class TextImageItem
{
    private String imageUrl;
    private String text;

    public TextImageItem(String imageUrl, String text)
    {
        this.imageUrl = imageUrl;
        this.text = text;
    }

    public String getImageUrl()
    {
        return this.imageUrl;
    }

    public String getText()
    {
        return this.text;
    }
}
