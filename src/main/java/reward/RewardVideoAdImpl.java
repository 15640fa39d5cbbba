/*
 * InterstitialAdImpl on the reward unit id with the kind Reward video; load, show and destroy are
 * inherited.
 */
package reward;

import android.app.Activity;

import com.header.app.untext.R;

import adbase.RewardVideoAd;
import interstitial.InterstitialAdImpl;

public class RewardVideoAdImpl extends InterstitialAdImpl implements RewardVideoAd {
    public RewardVideoAdImpl(Activity activity) {
        super(activity, R.string.reward_unit_id, "Reward video");
    }
}
