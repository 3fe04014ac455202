/*
 * Pairs a display label with a value; the contact-type options use an empty value.
 */
package com.zeus.core.impl.feedback;

public class ChoiceOption {
    public String label;
    public String value;

    public ChoiceOption(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
