/*
 * Declares no members; instances compare by identity, not by value.
 */
package com.rennomex.more.domain

class OrderItem
