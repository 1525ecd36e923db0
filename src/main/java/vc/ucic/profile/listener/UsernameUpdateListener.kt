package vc.ucic.profile.listener

/**
 * Receives the new user name text after the user changes it.
 */
interface UsernameUpdateListener { // Třída rozhraní pro změnu uživatelského jména

    fun updateUserNameText(name: String) // Aktualizace textu uživatelského jména

}
