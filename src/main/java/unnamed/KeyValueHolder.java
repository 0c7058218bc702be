/*
 * Plain mutable pair of string key and value, with public fields and matching getters and setters;
 * both fields start null.
 */
package unnamed;

public class KeyValueHolder {
    public String key;
    public String value;

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
