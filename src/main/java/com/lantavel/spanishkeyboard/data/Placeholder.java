/*
 * Class with no fields or methods, so its instances hold no state.
 */
package com.lantavel.spanishkeyboard.data;

public class Placeholder {
}
