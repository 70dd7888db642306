// Stand-in for the smart card part of the esya library: the kind of a card (its name).
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

public class CardType {
    private String name;

    /** For JAXB. */
    public CardType() {
    }

    public CardType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
