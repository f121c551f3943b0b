/*
 * Plain holder for one country name, set by the constructor and read back.
 */
package oasis.tv_oasis.Models;

public class CountryModel {

    public CountryModel() {
    }

    String name;

    public CountryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
