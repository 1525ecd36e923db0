package vc.ucic.profile.listener

/**
 * Receives the menu item chosen while editing the profile avatar.
 */
interface AvatarSelectListener { // Třída rozhraní pro výběr (avatara) - úprava profilu
    fun selectMenuItem(menuItem: Int) // Výběr profilového obrázku z menu při editování profilu.
}
