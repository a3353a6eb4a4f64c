package com.fx678.finace.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fx678.finace.model.NewsItem;

@RunWith(RobolectricTestRunner.class)
public class NewsParserTest {

	/** A pushed flash: the fields the price screens read, and what a flash without code / page count gives. */
	@Test
	public void readsFlashFieldsAndDefaultsMissingOnes() {
		NewsItem flash = new NewsParser().parseNews("{\"newsid\":\"302\",\"newstitle\":\"央行5月末黄金储备继续增加\","
				+ "\"content\":\"央行连续第十九个月增持黄金。\",\"importantlevel\":\"3\",\"newscode\":\"101\","
				+ "\"publishtime\":\"2024-06-03 10:00:00\",\"pagecount\":3}");
		assertEquals("302", flash.getId());
		assertEquals("央行5月末黄金储备继续增加", flash.getTitle());
		assertEquals("101", flash.getCode());
		assertEquals(3, flash.getPages());
		NewsItem bare = new NewsParser().parseNews("{\"newsid\":\"401\"}");
		assertEquals("", bare.getTitle());
		assertEquals("", bare.getCode());
		assertEquals(0, bare.getPages());
	}
}
