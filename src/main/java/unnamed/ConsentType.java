package unnamed;

/**
 * ConsentType is a grouping of the different types of consent that can be provided.
 */
public enum ConsentType {
  /**
   * STORAGE covers two consent names; DMA covers one.
   */
  STORAGE(ConsentName.AD_STORAGE, ConsentName.ANALYTICS_STORAGE),

  DMA(ConsentName.AD_USER_DATA);

  /**
   * Holds the constructor's varargs array itself; writing to it changes the constant.
   */
  public final ConsentName[] consentTypes;

  private ConsentType(ConsentName... consentTypes) {
    this.consentTypes = consentTypes;
  }
}
