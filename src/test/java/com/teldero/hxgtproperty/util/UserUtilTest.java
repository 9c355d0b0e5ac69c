/*
 * Checks that UserUtil.removeUser drops the stored user while the saved phone and password stay
 * for the next login.
 */
package com.teldero.hxgtproperty.util;

import android.content.Context;

import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.pojo.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @Test
    public void removeUserKeepsTheLastLogin() {
        Context context = RuntimeEnvironment.getApplication();
        UserBean bean = new UserBean();
        bean.setUserid(7);
        UserUtil.saveUser(context, new User(bean));
        // Saved apart from the user, under the keys the login screen's stored values use.
        PreferUtil.save(context, "phone", "13800000000");
        PreferUtil.save(context, "pwd", "123456");
        assertEquals(7, UserUtil.getUser(context).getUserid());

        UserUtil.removeUser(context);

        assertNull(UserUtil.getUser(context));
        // Both values survive the removal.
        assertEquals("13800000000", PreferUtil.query(context, "phone"));
        assertEquals("123456", PreferUtil.query(context, "pwd"));
    }
}
