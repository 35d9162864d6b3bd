// MathJax, the TeX renderer the screens were written for, is not shipped: this view shows the
// TeX source itself, HTML-escaped, as plain text.
package com.brarovio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that previews a formula; display shows the given TeX as text on a small page.
 */
public class FormulaView extends WebView {

	public FormulaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads a page holding tex, HTML-escaped, so "x<1" shows as typed.
	 */
	public void display(String tex) {
		String page = "<html><body><p>" + TextUtils.htmlEncode(tex) + "</p></body></html>";
		// Unlike loadData, the page is taken as is, so a '%' or '#' in the TeX needs no further
		// encoding.
		loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
	}
}
