/*
 * Holds a process-wide static list of random-send users that any caller can read, add to, remove
 * by user id, clear or search.
 */
package unnamed;

import com.mm.michat.home.entity.RandSendUserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 随机发送用户缓存数据
 */
public class RandSendUserCache {

	private static List<RandSendUserBean.RandSendUser> users = new ArrayList<RandSendUserBean.RandSendUser>();

	/**
	 * Returns the live list, so changes by the caller alter the cache itself.
	 */
	public static List<RandSendUserBean.RandSendUser> getUsers() {
		return users;
	}

	/**
	 * Removes every entry with a matching userid, not just the first, using the iterator so
	 * removal does not break iteration.
	 */
	public static void delete(String userid) {
		if (users == null) {
			return;
		}
		if (StringUtils.isEmpty(userid)) {
			return;
		}

		if (users.size() == 0) {
			return;
		}

		try {
			Iterator<RandSendUserBean.RandSendUser> iterator = users.iterator();
			while (iterator.hasNext()) {
				RandSendUserBean.RandSendUser randSendUser = iterator.next();
				if (randSendUser.userid.equals(userid)) {
					iterator.remove();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Duplicates and null entries are accepted as given.
	 */
	public static void addUser(RandSendUserBean.RandSendUser user) {
		if (users != null) {
			users.add(user);
		}
	}

	public static void clear() {
		if (users != null) {
			users.clear();
		}
	}

	/**
	 * Returns the first match by userid, or null when none matches or an exception occurs.
	 */
	public static RandSendUserBean.RandSendUser findUser(String userid) {
		try {
			if (users == null) {
				return null;
			}

			for (int i = 0; i < users.size(); i++) {
				if (users.get(i).userid.equals(userid)) {
					return users.get(i);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
