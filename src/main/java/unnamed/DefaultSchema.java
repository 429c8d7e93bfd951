package unnamed;

public final class DefaultSchema extends BaseSerializer {

  public DefaultSchema() {
    super(SchemaMessage.getDefaultInstance());
  }
}
