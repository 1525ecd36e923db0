package vc.ucic.profile.listener

/**
 * Despite its name, this listener only receives updated user name text.
 */
interface PasswordUpdateListener { // Třída rozhraní pro změnu hesla

    fun updateUserNameText(name: String) // Aktualizace textu uživatelského jména

}
