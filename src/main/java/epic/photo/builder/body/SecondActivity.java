/*
 * Shows two lists of suit images, each with its own adapter, and opens ThirdActivity with the
 * chosen image's position across both arrays taken as one sequence. On creation it starts the
 * StartApp SDK and shows an ad. Each tap checks connectivity. Offline, it navigates at once;
 * online, it shows another ad first and navigates only from that ad's hidden or not-displayed
 * callback. A single startAppAd instance serves all these paths and also receives the activity's
 * back, resume and pause events.
 */
package epic.photo.builder.body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SecondActivity extends Activity {
    ListAdapter1 adp1;
    ListAdapter2 adp2;
    ListView list1;
    ListView list2;
    /**
     * images1 supplies combined positions 0 to 6, and images2 supplies positions 7 to 13 through
     * the offset added in the second list's handler.
     */
    int[] images1 = {R.drawable.suit1, R.drawable.suit2, R.drawable.suit3, R.drawable.suit4, R.drawable.suit5, R.drawable.suit6, R.drawable.suit7};
    int[] images2 = {R.drawable.suit8, R.drawable.suit9, R.drawable.suit10, R.drawable.suit11, R.drawable.suit12, R.drawable.suit13, R.drawable.suit14};
    /**
     * Built during field initialisation with this activity as its context, so it exists before
     * onCreate runs and can be used by every callback below.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        // The SDK is initialised here, before the first showAd call that depends on it.
        StartAppSDK.init(this, Constant.DEV_ID, Constant.AD_APP_ID, true);
        this.startAppAd.showAd();
        this.adp1 = new ListAdapter1(this, this.images1);
        this.adp2 = new ListAdapter2(this, this.images2);
        this.list1 = (ListView) findViewById(R.id.list1);
        this.list2 = (ListView) findViewById(R.id.list2);
        this.list1.setAdapter(this.adp1);
        this.list2.setAdapter(this.adp2);
        this.list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, final int pos, long id) {
                // Without a connection the ad step is skipped, so the user is not left waiting on
                // an ad that cannot load.
                boolean isInternet = SecondActivity.this.isNetworkAvailable();
                if (!isInternet) {
                    Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
                    i.putExtra("data", pos);
                    SecondActivity.this.startActivity(i);
                    return;
                }
                // Navigation is deferred to the listener: it starts only when the ad is hidden or
                // fails to display, while adClicked and adDisplayed do nothing.
                SecondActivity.this.startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Intent i2 = new Intent(SecondActivity.this, ThirdActivity.class);
                        i2.putExtra("data", pos);
                        SecondActivity.this.startActivity(i2);
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Intent i2 = new Intent(SecondActivity.this, ThirdActivity.class);
                        i2.putExtra("data", pos);
                        SecondActivity.this.startActivity(i2);
                    }
                });
            }
        });
        this.list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, final int pos, long id) {
                boolean isInternet = SecondActivity.this.isNetworkAvailable();
                if (!isInternet) {
                    Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
                    // The second list's positions are shifted past the first array, for example
                    // pos 2 gives 7 + 2 = 9, which is images2[2] (suit10) in the combined
                    // ordering.
                    i.putExtra("data", SecondActivity.this.images1.length + pos);
                    SecondActivity.this.startActivity(i);
                    return;
                }
                SecondActivity.this.startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Intent i2 = new Intent(SecondActivity.this, ThirdActivity.class);
                        i2.putExtra("data", SecondActivity.this.images1.length + pos);
                        SecondActivity.this.startActivity(i2);
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Intent i2 = new Intent(SecondActivity.this, ThirdActivity.class);
                        i2.putExtra("data", SecondActivity.this.images1.length + pos);
                        SecondActivity.this.startActivity(i2);
                    }
                });
            }
        });
    }

    /**
     * Returns false when there is no active network, meaning getActiveNetworkInfo returned null,
     * or when that network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // The ad is told about the back press before the activity finishes itself.
        this.startAppAd.onBackPressed();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume so the ad object tracks the activity's resumed state.
        this.startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so the ad object also sees the activity pause.
        this.startAppAd.onPause();
    }
}
