/*
 * Data holder for a numbered question, its answers and a secret string.
 */
package com.my.app.ui.activity.qa;

import java.util.List;

public class Item {
    public int id;
    public String question;
    public List<String> answers;
    public String secret;
}
