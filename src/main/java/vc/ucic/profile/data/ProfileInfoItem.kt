/*
 * One profile edit row: its type, label, and either plain or styled secondary text.
 */
package vc.ucic.profile.data

import vc.ucic.utils.StyledText

data class ProfileInfoItem(val type: ProfileInfoType, val mainText: String, val secondText: String?, val styledText: StyledText?)
