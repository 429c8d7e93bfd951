package unnamed;

import java.io.IOException;

/**
 * A source that counts bytes read.
 */
public final class CountingSource extends ForwardingSource
{
	
	public final Exchange owner;
	
	public boolean closed = false;
	public long bytesRead = 0;
	
	public CountingSource (Exchange owner, PipeSource source)
	{
		super( source );
		
		this.owner = owner;
	}
	
	@Override
	public long read (ByteBuffer2 sink, long byteCount) throws IOException {
		try
		{
			final long n = delegate.read( sink, byteCount );
			
			// End of stream (-1) and empty reads leave the count unchanged.
			if (n > 0) bytesRead += n;
			
			return n;
		}
		catch (IOException e)
		{
			// The closed flag makes the listener fire at most once, whether a read fails or close
			// comes first.
			if (!closed)
			{
				closed = true;
				owner.listener.onFinished( false, owner, e );
			}
			
			throw e;
		}
	}
	
	@Override
	public void close () throws IOException
	{
		// Runs before the flag check, so every close reaches the delegate.
		super.close();
		
		if (closed) return;
		
		closed = true;
		owner.listener.onFinished( false, owner, null );
	}
	
}
