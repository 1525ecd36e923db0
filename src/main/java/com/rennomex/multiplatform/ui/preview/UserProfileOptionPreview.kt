/*
 * Renders UserProfileOption in the IDE preview from a sample ProfileItem, passing null for its
 * other two arguments.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.profile.UserProfileOption
import com.rennomex.multiplatform.ui.domain.profile.ProfileItem

@Preview
@Composable
fun ProfileOptionPreview(){
    // The id holds a date-like string, and isSubscribed and enableLogin are both false.
    val item = ProfileItem(
        name = "User name",
        id = "02 Feb 2024",
        subscriptionType = "Free",
        userType = "",
        isSubscribed = false,
        enableLogin = false
    )
    UserProfileOption(
        item,
        null,
        null
    )
}
