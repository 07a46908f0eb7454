/*
 * Question record that Gson fills by field name from one entry of qa.json.
 */
package com.my.app.ui.fragment.qa;

import java.util.List;

public class Item {
    public int id;
    public String question;
    public List<String> answers;
    public String secret;
}
