// Stand-in for Google Tag Manager's install-referrer receiver (play-services-tagmanager, not
// served); see com/google/android/gms/analytics/HitBuilders.kt.
package com.google.android.gms.tagmanager

import com.google.android.gms.analytics.CampaignTrackingReceiver

class InstallReferrerReceiver : CampaignTrackingReceiver()
