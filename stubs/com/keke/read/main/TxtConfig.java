// Stand-in for the app's text reader module com.keke.read (not served by any registry): text size limits
// and the page switch mode (1 cover, 2 translate, 3 shear, 4 vertical).
package com.keke.read.main;

public class TxtConfig {
    public static final int MIN_TEXT_SIZE = 30;
    public static final int MAX_TEXT_SIZE = 90;

    public int Page_Switch_Mode = 1;
    public int textSize = 45;
    public int backgroundColor = 0xFFF5F0E6;
    public int textColor = 0xFF333333;
}
