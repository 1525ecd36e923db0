/*
 * Builds the rows of a language picker from the locales it is given and keeps one row per distinct
 * UCICLocale, with the stored choice placed first. Each row reads the "language" preference again
 * when bound, falling back to getFallbackLanguage(), to pick its icon and font weight. A tap
 * writes the row's code and name to the preferences and closes the hosting
 * LanguageSelectionFragment. The row order is fixed once, at construction.
 */
package com.rennomex.more.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.more.LanguageSelectionFragment
import com.rennomex.more.R
import com.rennomex.more.adapter.viewholder.LanguageViewHolder
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.locale.Locale
import com.rennomex.multiplatform.repository.locale.UCICLocale
import com.rennomex.multiplatform.repository.locale.getFallbackLanguage

class LanguageAdapter(private val selectionFragment: LanguageSelectionFragment,
                      availableLocales: Array<Locale>,
                      private val preferences: LocalPreferencesRepository) : RecyclerView.Adapter<LanguageViewHolder>()
{

    /**
     * Duplicates are skipped through contains, which uses UCICLocale's equals.
     */
    private val locales: MutableList<UCICLocale> = mutableListOf()
    /**
     * Read once at construction and used as the default whenever the "language" preference is
     * unset.
     */
    private val fallbackLanguage: String = getFallbackLanguage()

    init
    {
        for (locale in availableLocales) {
            val ucicLocale = UCICLocale(capitalizeFirst(locale.displayLanguage), locale.language)

            if (!locales.contains(ucicLocale)) {
                val isSelectedLanguage: Boolean =
                    TextUtils.equals(preferences.getString("language", fallbackLanguage), ucicLocale.languageCode)

                // The selected language is listed first
                if (isSelectedLanguage) {
                    // Each match goes to index 0, so if several distinct entries carry the
                    // selected code, the last one seen ends up at the top.
                    locales.add(0, ucicLocale)
                } else {
                    locales.add(ucicLocale)
                }
            }
        }
    }

    override fun getItemCount(): Int
    {
        return locales.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int)
    {
        val locale: UCICLocale = locales[position]
        val (languageName, languageCode) = locale
        holder.language.text = languageName

        // This reads the preference at bind time, so a row bound after a change shows the new
        // selection even though the order set in init stays as it was.
        val isSelectedLanguage: Boolean =
            TextUtils.equals(preferences.getString("language", fallbackLanguage), languageCode)

        if (isSelectedLanguage) {
            holder.modeImage.setImageResource(R.drawable.ic_stroke_selected)

            holder.language.typeface = ResourcesCompat.getFont(
                holder.itemView.context, R.font.universal_sans_800
            )
        } else {
            holder.modeImage.setImageResource(R.drawable.ic_stroke)

            holder.language.typeface = ResourcesCompat.getFont(
                holder.itemView.context, R.font.universal_sans_480
            )
        }

        // Both keys are written before dismiss; the adapter sends no change notification, so rows
        // already on screen keep their old styling.
        holder.itemView.setOnClickListener {
            preferences.setString("language", languageCode)
            preferences.setString("languageFullName", languageName)
            selectionFragment.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder
    {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.language_item, parent, false
        )

        return LanguageViewHolder(view)
    }

    public companion object
    {
        // Empty input is returned unchanged, and any other string goes to the core capitalize
        // extension.
        fun capitalizeFirst(string : String) : String
        {
            if(string.isEmpty())
                return string

            return string.capitalize()
        }
    }
}
