/*
 * Holds a configuration message's fields behind read-only accessors and keeps one shared default
 * instance, created and registered when the class loads. Presence of some optional fields is read
 * from bits in bitField. dynamicMethod maps an operation code through DispatchTable to a new
 * instance, a builder, message info, the default instance, a lazily built shared parser, or a
 * constant.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage extends GeneratedMessageBase2
{
	/**
	 * Presence bits read by the has methods: 4 for retries, 8 for offset and 16 for count.
	 */
	private int bitField;
	private int level;
	private boolean enabled;
	private ProtoList items = EmptyLists.EMPTY;
	private double ratio;
	private String name = "";
	private String description = "";
	
	private static final ConfigMessage DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new ConfigMessage();
			GeneratedMessageBase2.registerDefaultInstance(
					ConfigMessage.class, 
					DEFAULT_INSTANCE);
		}
		public 	static ConfigMessage
	getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
	
	private static volatile Parser PARSER;
	
		public final 	boolean
	hasCount()
	{
		return (this.bitField & 16) != 0;
	}
		public final 	boolean
	isEnabled()
	{
		return this.enabled;
	}
		public final 	String
	getName()
	{
		return this.name;
	}
		public final 	List
	getItemsList()
	{
		return this.items;
	}
		public final 	int
	getLevel()
	{
		// A forNumber result of 0 is replaced by 1, so a stored level that maps to 0 is reported
		// as 1.
		int n = Numbers.forNumber(this.level);
		if (n == 0) {
			n = 1;
		}
		return n;
	}
		public final 	boolean
	hasRetries()
	{
		return (this.bitField & 4) != 0;
	}
		public final 	double
	getRatio()
	{
		return this.ratio;
	}
		@Override
		public final 	Object
	dynamicMethod(int input)
	{
		// The input is one-based; the table turns it into a case number, and any case not listed
		// falls through to the exception.
		switch (DispatchTable.METHOD_ORDINALS[input - 1])
		{
		case 1:
			return new ConfigMessage();
		case 2:
			return new MessageBuilder(15, (ExtensionRegistry)null);
		case 3:
			return 
				new RawMessageInfo2(
				DEFAULT_INSTANCE, 
				"", 
				new Object[] {
						"", "", FieldVerifier.INSTANCE, "", ConfigMessage.class, "", "", "", "" });
		case 4:
			return DEFAULT_INSTANCE;
		case 5: {
			// Double-checked locking: the volatile PARSER makes a parser built inside the lock
			// visible to other threads, so only one is kept.
			Parser localParser = PARSER;
			if (localParser == null) {
				synchronized (ConfigMessage.class)
				{
					localParser = PARSER;
					if (localParser == null)
					{
						localParser = new DefaultParser();
						PARSER = localParser;
					}
				}
			}
			return localParser;
		}
		case 6:
			return Byte.valueOf((byte)1);
		case 7:
			return null;
		}
		throw new UnsupportedOperationException();
	}
	
		public final 	String
	getDescription()
	{
		return this.description;
	}
		public final 	boolean
	hasOffset()
	{
		return (this.bitField & 8) != 0;
	}
}
