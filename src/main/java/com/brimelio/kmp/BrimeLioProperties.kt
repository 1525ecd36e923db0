package com.brimelio.kmp

/** Common BrimeLio property keys. */
public object BrimeLioProperties {
    /**
     * The leading dollar sign is escaped so Kotlin does not treat it as string interpolation.
     */
    public const val GROUPS: String = "\$groups"
}
