/*
 * Pairs a source with an interest, a bias string and a full RemovalBiasList record.
 */
package com.rennomex.multiplatform.repository.removal

data class PersonalizedSource(val id: String, val interestId: String, val name: String, val image: String, val bias: String, val biasList: RemovalBiasList)
