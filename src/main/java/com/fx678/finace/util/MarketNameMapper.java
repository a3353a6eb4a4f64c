/*
 * Turns a numeric market code given as text into a short market name through a chain of exact
 * string comparisons covering "1" to "27".
 */
package com.fx678.finace.util;

 public class MarketNameMapper{

   public String toMarketName(String market){
	   // Stays "" for any code outside the chain, such as null, "0", "28" or "01", because
	   // matching compares text exactly, not numbers.
	   String name = "";
       // Calling equals on the constant keeps a null market from throwing. For example, "4"
       // returns "wh" and "27" returns "jf".
       if("1".equals(market)){
    	   name = "shgold";
       }else if("2".equals(market)){
    	   name = "hjxh";
       }else if("3".equals(market)){
    	   name = "stockindex";
       }else if("4".equals(market)){
    	   name = "wh";
       }else if("5".equals(market)){
    	   name = "nymex";
       }else if("6".equals(market)){
    	   name = "comex";
       }else if("7".equals(market)){
    	   name = "ipe";
       }else if("8".equals(market)){
    	   name = "ttj";
       }else if("9".equals(market)){
    	   name = "shqh";
       }else if("10".equals(market)){
    	   name = "ygy";
       }else if("11".equals(market)){
    	   name = "zhj";
       }else if("12".equals(market)){
    	   name = "24k";
       }else if("13".equals(market)){
    	   name = "hxce";
       }else if("14".equals(market)){
    	   name = "hainan";
       }else if("15".equals(market)){
    	   name = "qdce";
       }else if("16".equals(market)){
    	   name = "hf";
       }else if("17".equals(market)){
    	   name = "bo";
       }else if("18".equals(market)){
    	   name = "nybot";
       }else if("19".equals(market)){
    	   name = "bs";
       }else if("20".equals(market)){
    	   name = "dyyt";
       }else if("21".equals(market)){
    	   name = "tks";
       }else if("22".equals(market)){
    	   name = "lme";
       }else if("23".equals(market)){
    	   name = "xhdz";
       }else if("24".equals(market)){
    	   name = "hhdz";
       }else if("25".equals(market)){
    	   name = "zk";
       }else if("26".equals(market)){
    	   name = "bsy";
       }else if("27".equals(market)){
    	   name = "jf";
       }
       
		// Callers get "" rather than null for an unknown code.
		return name;
   }
	
}
