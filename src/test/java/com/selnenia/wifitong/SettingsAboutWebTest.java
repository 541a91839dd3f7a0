/*
 * Drives settings from the home header into about and its two link rows. The privacy row's intent
 * is only inspected, while the agreement row is followed into the web page screen. The web view's
 * shadow stands in for page history: back goes back while it can, and closes the screen once it
 * can't. Each screen's header then closes it in turn. A second test opens the web page with a
 * title and no URL.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnenia.wifitong.view.activity.AboutActivity;
import com.selnenia.wifitong.view.activity.SettingsActivity;
import com.selnenia.wifitong.view.activity.WebViewActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Settings from the home header, about with its version and rows, the web page screen. */
public class SettingsAboutWebTest extends AppTestBase {
    /**
     * Unwraps the screen's web view to Android's WebView, so its shadow can report the loaded URL
     * and count goBack calls.
     */
    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((android.webkit.WebView) page.getWebView().getView());
    }

    /**
     * Within tool_bar, child 0 is tapped to close and child 1 holds the title text.
     */
    private static ViewGroup header(Activity a) {
        return a.findViewById(R.id.tool_bar);
    }

    @Test
    public void settingsAboutAndItsPagesThenBackWalksHistoryAndCloses() throws Exception {
        giveConsent();
        Activity main = startFromLauncher();
        main.findViewById(R.id.iv_menu_setting).performClick();
        SettingsActivity settings = (SettingsActivity) follow(main);
        RecyclerView rows = settings.findViewById(R.id.mRecyclerView);
        assertEquals(1, rows.getChildCount());
        assertEquals(Arrays.asList("关于我们"), texts(rows));

        rows.getChildAt(0).performClick();
        AboutActivity about = (AboutActivity) follow(settings);
        assertEquals("版本号 V1.0.0", about.mTvVersionName.getText().toString());
        RecyclerView links = about.findViewById(R.id.mRecyclerView);
        assertEquals(Arrays.asList("用户服务协议", "隐私政策"), texts(links));

        links.getChildAt(1).performClick();
        // nextStarted consumes this intent without opening it, so the later follow(about) picks up
        // the agreement intent instead.
        Intent privacy = nextStarted(about);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://docs.example/privacy.html", privacy.getStringExtra("key_url"));
        assertEquals("隐私政策", privacy.getStringExtra("key_title"));
        idle();
        links.getChildAt(0).performClick();
        WebViewActivity page = (WebViewActivity) follow(about);
        assertEquals("用户服务协议", ((TextView) header(page).getChildAt(1)).getText().toString());
        assertEquals("https://docs.example/agreement.html", web(page).getLastLoadedUrl());

        web(page).setCanGoBack(true);
        // With history available, back calls goBack once and the page stays open.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, web(page).getGoBackInvocations());
        web(page).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // About's header responds to a tap on the whole bar. Settings and the web page use the
        // bar's first child.
        header(about).performClick();
        assertTrue(about.isFinishing());
        header(settings).getChildAt(0).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pageWithoutUrlStaysBlankAndItsHeaderCloses() {
        // Only a title is given, with no key_url, so no page is loaded.
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("key_title", "隐私政策");
        WebViewActivity page = launch(WebViewActivity.class, intent);
        assertEquals(null, web(page).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        header(page).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
