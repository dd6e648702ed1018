/*
 * Abstract class declaring no members; it cannot be instantiated directly.
 */
package com.belnofen.trust;

public abstract class TrustBase {
}
