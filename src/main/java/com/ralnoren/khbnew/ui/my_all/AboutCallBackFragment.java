package com.ralnoren.khbnew.ui.my_all;

/**
 * 关于, as an invitation broadcast with a "flag" opens it: the about page.
 */
public class AboutCallBackFragment extends AboutFragment {
}
