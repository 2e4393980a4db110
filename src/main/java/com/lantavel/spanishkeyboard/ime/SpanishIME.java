package com.lantavel.spanishkeyboard.ime;

import android.inputmethodservice.InputMethodService;

/**
 * The Spanish keyboard the setup guide leads the user to enable and choose.
 */
public class SpanishIME extends InputMethodService {
}
