/*
 * Holds one channel's details. As ChanelActivityTest shows, Gson fills these package-private
 * fields by name from the server's JSON, and keys absent there, such as img, stay null.
 */
package oasis.tv_oasis.Models;

/**
 * A channel as the channel server sends it and as DatabaseHandler stores it (name and url only).
 */
public class ChanelModel {

    String name;
    /**
     * Stays 0 when the String constructor gets an empty number, or when the JSON lacks the key.
     */
    int number;
    String url;
    String img;
    String category;
    String country;
    String language;

    public ChanelModel() {
    }

    public ChanelModel(String name, int number, String url, String img, String category, String country, String language) {
        this.name = name;
        this.number = number;
        this.url = url;
        this.img = img;
        this.category = category;
        this.country = country;
        this.language = language;
    }

    /**
     * A channel as a row gives it, with the number as text; an empty number stands for 0.
     */
    public ChanelModel(String name, String number, String url, String img, String category, String country, String language) {
        // number must not be null. Text such as 12 becomes 12, and text that is not an integer
        // makes parseInt throw NumberFormatException.
        this(name, number.isEmpty() ? 0 : Integer.parseInt(number), url, img, category, country, language);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public String getCategory() {
        return category;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }
}
