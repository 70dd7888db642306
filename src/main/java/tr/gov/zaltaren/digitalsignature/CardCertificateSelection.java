/*
 * Mutable holder that pairs a CardModel with a CertificateModel, so a card and certificate choice
 * can travel as one object; both start null, and plain getters and setters read and replace them.
 */
package tr.gov.zaltaren.digitalsignature;

import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;

public class CardCertificateSelection {
    private CardModel cardModel;
    private CertificateModel certificateModel;

    public CardModel getCardModel() {
        return cardModel;
    }

    public void setCardModel(CardModel cardModel) {
        this.cardModel = cardModel;
    }

    public CertificateModel getCertificateModel() {
        return certificateModel;
    }

    public void setCertificateModel(CertificateModel certificateModel) {
        this.certificateModel = certificateModel;
    }
}
