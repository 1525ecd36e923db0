package vc.ucic.profile.listener

/**
 * Receives the new bio text after the user edits it.
 */
interface BioUpdateListener { // Třída rozhraní pro aktualizaci profilu
    fun updateBioText(bio: String) // Aktualizace textu bio
}
