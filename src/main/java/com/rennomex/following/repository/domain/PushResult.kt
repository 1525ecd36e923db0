/*
 * Carries no data; returned by the push enable and disable calls.
 */
package com.rennomex.following.repository.domain

class PushResult
