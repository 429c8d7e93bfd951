/*
 * Static helpers split a WorkGenerationalId into its work spec id and generation for
 * SystemIdInfoDao lookup and removal; lookupSystemIdInfo and deleteSystemIdInfo just delegate to
 * the other two.
 */
package unnamed;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkGenerationalId;

public abstract class SystemIdInfoHelper {
   public static SystemIdInfo getSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
      return dao.getSystemIdInfo(id.getWorkSpecId(), id.getGeneration());
   }

   public static SystemIdInfo lookupSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
      return getSystemIdInfo(dao, id);
   }

   public static void deleteSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
      removeSystemIdInfo(dao, id);
   }

   public static void removeSystemIdInfo(SystemIdInfoDao dao, WorkGenerationalId id) {
      dao.removeSystemIdInfo(id.getWorkSpecId(), id.getGeneration());
   }
}
