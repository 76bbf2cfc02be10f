/*
 * Mutable pair of an int id and text; the int comes first.
 */
package app.camera;

public final class TaggedValue {

    public String text;

    public int resRawId;

    public TaggedValue(int value, String text) {
        this.text = text;
        this.resRawId = value;
    }
}
