/*
 * Entry activity that clears WebView cookies, routes its launch intent through DeepLinkManager and
 * then finishes itself. finish is posted to a Handler so it runs after onCreate returns. onDestroy
 * removes any post still pending.
 */
package rtl2.whitelabel.common.deeplink;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import app.deeplink.DeepLinkManager;

public class DeeplinkActivity extends AppCompatActivity {

    private Handler handler;

    public void clearCookies( ) {

        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        clearCookies();

        final String branch = getIntent( ).getStringExtra("branch");
        final String topic = getIntent( ).getStringExtra("topic");

        // Only when there is neither a data URI nor a "branch" extra does it go straight to the
        // splash screen with just the topic; either one present sends the whole intent to
        // handleLaunchIntent.
        if (getIntent( ).getDataString( ) == null && branch == null) {

            DeepLinkManager.INSTANCE.startSplashActivity(this, null, topic);
            
        } else {
            DeepLinkManager.INSTANCE.handleLaunchIntent(this ,getIntent( ), branch, topic);
        }

        this.handler = new Handler( );

        this.handler.post(this::finish);
    }

    @Override
    protected void onDestroy( ) {

        this.handler.removeCallbacksAndMessages(null);
        setIntent(null);
        
        super.onDestroy( );
    }

}
