// Stand-in for the Xiaomi ad SDK (ad service): the reward handed out when a reward video is
// watched to the end; it carries no data.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
