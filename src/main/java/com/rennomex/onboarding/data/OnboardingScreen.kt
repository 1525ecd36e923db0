/*
 * Lists the fourteen onboarding screens a flow can move between.
 */
package com.rennomex.onboarding.data

enum class OnboardingScreen {
    INTRO, LOGIN, EMAIL_LOGIN, INTERESTS, FINISH, SIGN_UP, EMAIL_SIGN_UP,
    MAGIC_LINK, MAGIC_LINK_RESULT, INSTITUTIONAL, TRIAL, REGISTER, REDEEM,
    SUBSCRIBE
}
