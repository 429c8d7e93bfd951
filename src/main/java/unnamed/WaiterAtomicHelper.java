package unnamed;

/**
 * Each compare-and-set and get-and-clear step holds the future's monitor, so these checks and
 * writes happen as one step.
 */
public final class WaiterAtomicHelper extends PluginErrors
{
	public WaiterAtomicHelper ()
	{
		super(0);
	}
	
	@Override
	public final void setNext (Waiter waiter, Waiter next)
	{
		waiter.next = next;
	}
	
	@Override
	public final void setThread (Waiter waiter, Thread thread)
	{
		waiter.thread = thread;
	}
	
	@Override
	public final boolean compareAndSetValue (AbstractFuture future, Object expect, Object update)
	{
		synchronized (future)
		{
			if (future.value == expect)
			{
				future.value = update;
				return true;
			}
			
			return false;
		}
	}
	
	@Override
	public final LinkedNode getAndClearListeners (AbstractFuture future)
	{
		// Returns the old head and leaves the sentinel. Once the list is cleared, later calls get
		// the sentinel back.
		LinkedNode sentinel = LinkedNode.INSTANCE;
		
		synchronized (future)
		{
			LinkedNode head = future.listeners;
			
			if (head != sentinel)
			{
				future.listeners = sentinel;
			}
			
			return head;
		}
	}

	@Override
	public final Waiter getAndClearWaiters (AbstractFuture future)
	{
	  Waiter sentinel = Waiter.NONE;

	  synchronized (future)
	  {
	    Waiter head = future.waiters;

	    if (head != sentinel)
      {
        future.waiters = sentinel;
      }

      return head;
	  }
	}
	
	@Override
	public final boolean compareAndSetWaiters (AbstractFuture future, Waiter expect, Waiter update)
	{
		synchronized (future)
		{
			if (future.waiters == expect)
			{
				future.waiters = update;
				
				return true;
			}
			
			return false;
		}
	}
}
