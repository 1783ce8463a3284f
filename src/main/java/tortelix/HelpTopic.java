/*
 * Plain holder for one help topic's id, category, title and text.
 */
package tortelix;

public final class HelpTopic {
    public int id;
    public int categoryId;
    public String title;
    public String text;
}
