/*
 * Maps PersonalInfo objects to and from one SQLite table through the DBFlow ModelAdapter hooks.
 * Each overridden method casts the generic Model and passes it to a typed helper. Writes go two
 * ways: into ContentValues keyed by the column properties' cursor keys, or into the positional
 * parameters of a prepared INSERT whose column list and 45 placeholders match the bind order one
 * to one. Reads go the other way, taking each column by name from a Cursor and resetting absent or
 * NULL columns to defaults. Existence checks and key conditions use only userid, which the CREATE
 * statement declares as the primary key, while id is stored as an ordinary INTEGER column.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.personal.model.PersonalInfo;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Declares no fields of its own. Every method works only on the model and statement, cursor or
 * values it is given, so one instance can serve any number of rows.
 */
public final class PersonalInfoAdapter extends ModelAdapter {
    /**
     * Tells the base adapter which class this adapter serves. The casts in the overrides below
     * expect instances of this same class.
     */
    @Override public final Class<PersonalInfo> getModelClass() {
        return PersonalInfo.class;
    }

    /**
     * Delegates to the properties holder, so the property set used for queries lives there. It
     * must stay in line with the literal column names in the SQL strings and in readFromCursor
     * below.
     */
    @Override public final IProperty[] getAllColumnProperties() {
        return PersonalInfoProperties.getAllColumnProperties();
    }

    /**
     * Copies all 45 columns into the given ContentValues. A null field gets putNull rather than
     * being left out, so an update built from these values overwrites the stored value with NULL
     * instead of leaving the old one in place. For example, a model with nickname == null clears
     * the nickname column.
     */
    public final void writeContentValues(ContentValues contentValues, PersonalInfo model) {
        // id is put without a null check because it is a primitive number (readFromCursor assigns
        // it 0). It is therefore always present in the values, even when the caller never set it.
        contentValues.put(PersonalInfoProperties.id.getCursorKey(), model.id);
        // userid is the primary-key column, but it follows the same null rule as every other text
        // field. This method does not itself reject a model that has no key.
        if (model.userid != null) {
            contentValues.put(PersonalInfoProperties.userid.getCursorKey(), model.userid);
        } else  {
            contentValues.putNull(PersonalInfoProperties.userid.getCursorKey());
        }
        // The remaining blocks repeat one pattern: the property object supplies the ContentValues
        // key and the model field supplies the value. Renaming a column means changing the
        // property, this method, bindStatementAt, readFromCursor and both SQL strings together.
        if (model.usersig != null) {
            contentValues.put(PersonalInfoProperties.userSig.getCursorKey(), model.usersig);
        } else  {
            contentValues.putNull(PersonalInfoProperties.userSig.getCursorKey());
        }
        if (model.usernum != null) {
            contentValues.put(PersonalInfoProperties.userNum.getCursorKey(), model.usernum);
        } else  {
            contentValues.putNull(PersonalInfoProperties.userNum.getCursorKey());
        }
        if (model.nickname != null) {
            contentValues.put(PersonalInfoProperties.nickname.getCursorKey(), model.nickname);
        } else  {
            contentValues.putNull(PersonalInfoProperties.nickname.getCursorKey());
        }
        if (model.birthday != null) {
            contentValues.put(PersonalInfoProperties.birthday.getCursorKey(), model.birthday);
        } else  {
            contentValues.putNull(PersonalInfoProperties.birthday.getCursorKey());
        }
        if (model.memoText != null) {
            contentValues.put(PersonalInfoProperties.memoText.getCursorKey(), model.memoText);
        } else  {
            contentValues.putNull(PersonalInfoProperties.memoText.getCursorKey());
        }
        if (model.memoSound != null) {
            contentValues.put(PersonalInfoProperties.memoSound.getCursorKey(), model.memoSound);
        } else  {
            contentValues.putNull(PersonalInfoProperties.memoSound.getCursorKey());
        }
        if (model.age != null) {
            contentValues.put(PersonalInfoProperties.age.getCursorKey(), model.age);
        } else  {
            contentValues.putNull(PersonalInfoProperties.age.getCursorKey());
        }
        if (model.area != null) {
            contentValues.put(PersonalInfoProperties.area.getCursorKey(), model.area);
        } else  {
            contentValues.putNull(PersonalInfoProperties.area.getCursorKey());
        }
        if (model.interest != null) {
            contentValues.put(PersonalInfoProperties.interest.getCursorKey(), model.interest);
        } else  {
            contentValues.putNull(PersonalInfoProperties.interest.getCursorKey());
        }
        if (model.work != null) {
            contentValues.put(PersonalInfoProperties.work.getCursorKey(), model.work);
        } else  {
            contentValues.putNull(PersonalInfoProperties.work.getCursorKey());
        }
        if (model.height != null) {
            contentValues.put(PersonalInfoProperties.height.getCursorKey(), model.height);
        } else  {
            contentValues.putNull(PersonalInfoProperties.height.getCursorKey());
        }
        if (model.wc != null) {
            contentValues.put(PersonalInfoProperties.wc.getCursorKey(), model.wc);
        } else  {
            contentValues.putNull(PersonalInfoProperties.wc.getCursorKey());
        }
        if (model.headpho != null) {
            contentValues.put(PersonalInfoProperties.headpho.getCursorKey(), model.headpho);
        } else  {
            contentValues.putNull(PersonalInfoProperties.headpho.getCursorKey());
        }
        if (model.midleheadpho != null) {
            contentValues.put(PersonalInfoProperties.midleHeadpho.getCursorKey(), model.midleheadpho);
        } else  {
            contentValues.putNull(PersonalInfoProperties.midleHeadpho.getCursorKey());
        }
        if (model.smallheadpho != null) {
            contentValues.put(PersonalInfoProperties.smallHeadpho.getCursorKey(), model.smallheadpho);
        } else  {
            contentValues.putNull(PersonalInfoProperties.smallHeadpho.getCursorKey());
        }
        if (model.videourl != null) {
            contentValues.put(PersonalInfoProperties.videoUrl.getCursorKey(), model.videourl);
        } else  {
            contentValues.putNull(PersonalInfoProperties.videoUrl.getCursorKey());
        }
        if (model.verify != null) {
            contentValues.put(PersonalInfoProperties.verify.getCursorKey(), model.verify);
        } else  {
            contentValues.putNull(PersonalInfoProperties.verify.getCursorKey());
        }
        if (model.checkHeadpho != null) {
            contentValues.put(PersonalInfoProperties.checkHeadpho.getCursorKey(), model.checkHeadpho);
        } else  {
            contentValues.putNull(PersonalInfoProperties.checkHeadpho.getCursorKey());
        }
        if (model.checkvideourl != null) {
            contentValues.put(PersonalInfoProperties.checkVideoUrl.getCursorKey(), model.checkvideourl);
        } else  {
            contentValues.putNull(PersonalInfoProperties.checkVideoUrl.getCursorKey());
        }
        if (model.canvideo != null) {
            contentValues.put(PersonalInfoProperties.canVideo.getCursorKey(), model.canvideo);
        } else  {
            contentValues.putNull(PersonalInfoProperties.canVideo.getCursorKey());
        }
        if (model.canvoice != null) {
            contentValues.put(PersonalInfoProperties.canVoice.getCursorKey(), model.canvoice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.canVoice.getCursorKey());
        }
        // Prices and the other numeric-looking fields are written as the strings the model holds.
        // Nothing here converts or validates them, so an empty or non-numeric string is stored
        // unchanged.
        if (model.videoprice != null) {
            contentValues.put(PersonalInfoProperties.videoPrice.getCursorKey(), model.videoprice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.videoPrice.getCursorKey());
        }
        if (model.soundprice != null) {
            contentValues.put(PersonalInfoProperties.soundPrice.getCursorKey(), model.soundprice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.soundPrice.getCursorKey());
        }
        if (model.assess != null) {
            contentValues.put(PersonalInfoProperties.assess.getCursorKey(), model.assess);
        } else  {
            contentValues.putNull(PersonalInfoProperties.assess.getCursorKey());
        }
        if (model.plutevalue != null) {
            contentValues.put(PersonalInfoProperties.pluteValue.getCursorKey(), model.plutevalue);
        } else  {
            contentValues.putNull(PersonalInfoProperties.pluteValue.getCursorKey());
        }
        if (model.charmvalue != null) {
            contentValues.put(PersonalInfoProperties.charmValue.getCursorKey(), model.charmvalue);
        } else  {
            contentValues.putNull(PersonalInfoProperties.charmValue.getCursorKey());
        }
        if (model.minsoundprice != null) {
            contentValues.put(PersonalInfoProperties.minSoundPrice.getCursorKey(), model.minsoundprice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.minSoundPrice.getCursorKey());
        }
        if (model.maxsoundprice != null) {
            contentValues.put(PersonalInfoProperties.maxSoundPrice.getCursorKey(), model.maxsoundprice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.maxSoundPrice.getCursorKey());
        }
        if (model.minvideoprice != null) {
            contentValues.put(PersonalInfoProperties.minVideoPrice.getCursorKey(), model.minvideoprice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.minVideoPrice.getCursorKey());
        }
        if (model.maxvideoprice != null) {
            contentValues.put(PersonalInfoProperties.maxVideoPrice.getCursorKey(), model.maxvideoprice);
        } else  {
            contentValues.putNull(PersonalInfoProperties.maxVideoPrice.getCursorKey());
        }
        if (model.pricedesc != null) {
            contentValues.put(PersonalInfoProperties.priceDesc.getCursorKey(), model.pricedesc);
        } else  {
            contentValues.putNull(PersonalInfoProperties.priceDesc.getCursorKey());
        }
        if (model.memomemotime != null) {
            contentValues.put(PersonalInfoProperties.memoMemoTime.getCursorKey(), model.memomemotime);
        } else  {
            contentValues.putNull(PersonalInfoProperties.memoMemoTime.getCursorKey());
        }
        if (model.rechargemoney != null) {
            contentValues.put(PersonalInfoProperties.rechargeMoney.getCursorKey(), model.rechargemoney);
        } else  {
            contentValues.putNull(PersonalInfoProperties.rechargeMoney.getCursorKey());
        }
        if (model.rechargemoneydesc != null) {
            contentValues.put(PersonalInfoProperties.rechargeMoneyDesc.getCursorKey(), model.rechargemoneydesc);
        } else  {
            contentValues.putNull(PersonalInfoProperties.rechargeMoneyDesc.getCursorKey());
        }
        if (model.earnedmoney != null) {
            contentValues.put(PersonalInfoProperties.earnedMoney.getCursorKey(), model.earnedmoney);
        } else  {
            contentValues.putNull(PersonalInfoProperties.earnedMoney.getCursorKey());
        }
        if (model.earnedmoneydesc != null) {
            contentValues.put(PersonalInfoProperties.earnedMoneyDesc.getCursorKey(), model.earnedmoneydesc);
        } else  {
            contentValues.putNull(PersonalInfoProperties.earnedMoneyDesc.getCursorKey());
        }
        // The model field names here use underscores while the property names are camel-case. The
        // ContentValues key comes from the property, not from the field name.
        if (model.bind_qq_nickname != null) {
            contentValues.put(PersonalInfoProperties.bindQqNickname.getCursorKey(), model.bind_qq_nickname);
        } else  {
            contentValues.putNull(PersonalInfoProperties.bindQqNickname.getCursorKey());
        }
        if (model.bind_wx_nickname != null) {
            contentValues.put(PersonalInfoProperties.bindWxNickname.getCursorKey(), model.bind_wx_nickname);
        } else  {
            contentValues.putNull(PersonalInfoProperties.bindWxNickname.getCursorKey());
        }
        if (model.label != null) {
            contentValues.put(PersonalInfoProperties.label.getCursorKey(), model.label);
        } else  {
            contentValues.putNull(PersonalInfoProperties.label.getCursorKey());
        }
        if (model.likelabel != null) {
            contentValues.put(PersonalInfoProperties.likeLabel.getCursorKey(), model.likelabel);
        } else  {
            contentValues.putNull(PersonalInfoProperties.likeLabel.getCursorKey());
        }
        if (model.is_certified != null) {
            contentValues.put(PersonalInfoProperties.isCertified.getCursorKey(), model.is_certified);
        } else  {
            contentValues.putNull(PersonalInfoProperties.isCertified.getCursorKey());
        }
        if (model.bind_phonenumber != null) {
            contentValues.put(PersonalInfoProperties.bindPhoneNumber.getCursorKey(), model.bind_phonenumber);
        } else  {
            contentValues.putNull(PersonalInfoProperties.bindPhoneNumber.getCursorKey());
        }
        // live_resolution is the last column. A new column needs a matching block appended here,
        // in bindStatementAt and in readFromCursor, and an entry in both INSERT strings and the
        // CREATE string.
        if (model.live_resolution != null) {
            contentValues.put(PersonalInfoProperties.liveResolution.getCursorKey(), model.live_resolution);
        } else  {
            contentValues.putNull(PersonalInfoProperties.liveResolution.getCursorKey());
        }
    }

    /**
     * Produces the same output as writeContentValues, including id. bindToContentValues reaches
     * the write path through here, so the values used for updates and for inserts come out
     * identical.
     */
    public final void fillContentValues(ContentValues contentValues, PersonalInfo model) {
        writeContentValues(contentValues, model);
    }

    /**
     * Binds the 45 values to positional parameters, shifted by start. SQLite parameters are
     * 1-based, so with start 0 id goes to ?1 and live_resolution to ?45. With start 45 they go to
     * ?46 and ?90. The order must match the column list in getInsertStatementQuery exactly,
     * because binding is by position, not by name.
     */
    public final void bindStatementAt(DatabaseStatement statement, PersonalInfo model, int start) {
        // bindLong takes the primitive id as it is, so no null branch is needed for this slot.
        statement.bindLong(1 + start, model.id);
        if (model.userid != null) {
            statement.bindString(2 + start, model.userid);
        } else  {
            // A null field binds SQL NULL at its own slot. This keeps every position from 1 +
            // start to 45 + start assigned on each call, whether or not the field is set.
            statement.bindNull(2 + start);
        }
        if (model.usersig != null) {
            statement.bindString(3 + start, model.usersig);
        } else  {
            statement.bindNull(3 + start);
        }
        if (model.usernum != null) {
            statement.bindString(4 + start, model.usernum);
        } else  {
            statement.bindNull(4 + start);
        }
        if (model.nickname != null) {
            statement.bindString(5 + start, model.nickname);
        } else  {
            statement.bindNull(5 + start);
        }
        if (model.birthday != null) {
            statement.bindString(6 + start, model.birthday);
        } else  {
            statement.bindNull(6 + start);
        }
        if (model.memoText != null) {
            statement.bindString(7 + start, model.memoText);
        } else  {
            statement.bindNull(7 + start);
        }
        if (model.memoSound != null) {
            statement.bindString(8 + start, model.memoSound);
        } else  {
            statement.bindNull(8 + start);
        }
        // age, like height and the other fields bound here, goes in as a string even when it holds
        // only digits. This matches the TEXT type that getCreationQuery declares for it.
        if (model.age != null) {
            statement.bindString(9 + start, model.age);
        } else  {
            statement.bindNull(9 + start);
        }
        if (model.area != null) {
            statement.bindString(10 + start, model.area);
        } else  {
            statement.bindNull(10 + start);
        }
        if (model.interest != null) {
            statement.bindString(11 + start, model.interest);
        } else  {
            statement.bindNull(11 + start);
        }
        if (model.work != null) {
            statement.bindString(12 + start, model.work);
        } else  {
            statement.bindNull(12 + start);
        }
        if (model.height != null) {
            statement.bindString(13 + start, model.height);
        } else  {
            statement.bindNull(13 + start);
        }
        if (model.wc != null) {
            statement.bindString(14 + start, model.wc);
        } else  {
            statement.bindNull(14 + start);
        }
        if (model.headpho != null) {
            statement.bindString(15 + start, model.headpho);
        } else  {
            statement.bindNull(15 + start);
        }
        if (model.midleheadpho != null) {
            statement.bindString(16 + start, model.midleheadpho);
        } else  {
            statement.bindNull(16 + start);
        }
        if (model.smallheadpho != null) {
            statement.bindString(17 + start, model.smallheadpho);
        } else  {
            statement.bindNull(17 + start);
        }
        if (model.videourl != null) {
            statement.bindString(18 + start, model.videourl);
        } else  {
            statement.bindNull(18 + start);
        }
        if (model.verify != null) {
            statement.bindString(19 + start, model.verify);
        } else  {
            statement.bindNull(19 + start);
        }
        if (model.checkHeadpho != null) {
            statement.bindString(20 + start, model.checkHeadpho);
        } else  {
            statement.bindNull(20 + start);
        }
        if (model.checkvideourl != null) {
            statement.bindString(21 + start, model.checkvideourl);
        } else  {
            statement.bindNull(21 + start);
        }
        if (model.canvideo != null) {
            statement.bindString(22 + start, model.canvideo);
        } else  {
            statement.bindNull(22 + start);
        }
        if (model.canvoice != null) {
            statement.bindString(23 + start, model.canvoice);
        } else  {
            statement.bindNull(23 + start);
        }
        if (model.videoprice != null) {
            statement.bindString(24 + start, model.videoprice);
        } else  {
            statement.bindNull(24 + start);
        }
        if (model.soundprice != null) {
            statement.bindString(25 + start, model.soundprice);
        } else  {
            statement.bindNull(25 + start);
        }
        if (model.assess != null) {
            statement.bindString(26 + start, model.assess);
        } else  {
            statement.bindNull(26 + start);
        }
        if (model.plutevalue != null) {
            statement.bindString(27 + start, model.plutevalue);
        } else  {
            statement.bindNull(27 + start);
        }
        if (model.charmvalue != null) {
            statement.bindString(28 + start, model.charmvalue);
        } else  {
            statement.bindNull(28 + start);
        }
        if (model.minsoundprice != null) {
            statement.bindString(29 + start, model.minsoundprice);
        } else  {
            statement.bindNull(29 + start);
        }
        if (model.maxsoundprice != null) {
            statement.bindString(30 + start, model.maxsoundprice);
        } else  {
            statement.bindNull(30 + start);
        }
        if (model.minvideoprice != null) {
            statement.bindString(31 + start, model.minvideoprice);
        } else  {
            statement.bindNull(31 + start);
        }
        if (model.maxvideoprice != null) {
            statement.bindString(32 + start, model.maxvideoprice);
        } else  {
            statement.bindNull(32 + start);
        }
        if (model.pricedesc != null) {
            statement.bindString(33 + start, model.pricedesc);
        } else  {
            statement.bindNull(33 + start);
        }
        if (model.memomemotime != null) {
            statement.bindString(34 + start, model.memomemotime);
        } else  {
            statement.bindNull(34 + start);
        }
        if (model.rechargemoney != null) {
            statement.bindString(35 + start, model.rechargemoney);
        } else  {
            statement.bindNull(35 + start);
        }
        if (model.rechargemoneydesc != null) {
            statement.bindString(36 + start, model.rechargemoneydesc);
        } else  {
            statement.bindNull(36 + start);
        }
        if (model.earnedmoney != null) {
            statement.bindString(37 + start, model.earnedmoney);
        } else  {
            statement.bindNull(37 + start);
        }
        if (model.earnedmoneydesc != null) {
            statement.bindString(38 + start, model.earnedmoneydesc);
        } else  {
            statement.bindNull(38 + start);
        }
        // Slots 39 to 45 cover the bind fields, the two label fields, is_certified and
        // live_resolution. A miscounted index shifts later values into the wrong columns without
        // any error, because every slot after id takes a string bound to a TEXT column.
        if (model.bind_qq_nickname != null) {
            statement.bindString(39 + start, model.bind_qq_nickname);
        } else  {
            statement.bindNull(39 + start);
        }
        if (model.bind_wx_nickname != null) {
            statement.bindString(40 + start, model.bind_wx_nickname);
        } else  {
            statement.bindNull(40 + start);
        }
        if (model.label != null) {
            statement.bindString(41 + start, model.label);
        } else  {
            statement.bindNull(41 + start);
        }
        if (model.likelabel != null) {
            statement.bindString(42 + start, model.likelabel);
        } else  {
            statement.bindNull(42 + start);
        }
        if (model.is_certified != null) {
            statement.bindString(43 + start, model.is_certified);
        } else  {
            statement.bindNull(43 + start);
        }
        if (model.bind_phonenumber != null) {
            statement.bindString(44 + start, model.bind_phonenumber);
        } else  {
            statement.bindNull(44 + start);
        }
        if (model.live_resolution != null) {
            statement.bindString(45 + start, model.live_resolution);
        } else  {
            statement.bindNull(45 + start);
        }
    }

    /**
     * Binds a single row starting at parameter 1. bindToStatement routes here.
     */
    public final void bindStatement(DatabaseStatement statement, PersonalInfo model) {
        bindStatementAt(statement, model, 0);
    }

    /**
     * Reads the cursor's current row into an existing model and overwrites every field. Columns
     * are found by literal name, so these names must equal the ones in the CREATE statement. A
     * column missing from the cursor (index -1) or holding NULL sets the field to its default. A
     * query that selects only some columns therefore wipes the other fields instead of keeping
     * their earlier values.
     */
    public final void readFromCursor(Cursor cursor, PersonalInfo model) {
        // Looks up the column index for each column on every call. The cursor must already be
        // positioned on a row, or the Cursor getters throw.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else  {
            // A missing or NULL id reads back as 0. That result cannot be told apart from a stored
            // 0.
            model.id = 0;
        }
        int index_userid = cursor.getColumnIndex("userid");
        if (index_userid != -1 && !cursor.isNull(index_userid)) {
            model.userid = cursor.getString(index_userid);
        } else  {
            // A missing or NULL userid leaves the model with a null key. primaryKeyClause then
            // compares against null for that model.
            model.userid = null;
        }
        int index_usersig = cursor.getColumnIndex("usersig");
        if (index_usersig != -1 && !cursor.isNull(index_usersig)) {
            model.usersig = cursor.getString(index_usersig);
        } else  {
            model.usersig = null;
        }
        int index_usernum = cursor.getColumnIndex("usernum");
        if (index_usernum != -1 && !cursor.isNull(index_usernum)) {
            model.usernum = cursor.getString(index_usernum);
        } else  {
            model.usernum = null;
        }
        int index_nickname = cursor.getColumnIndex("nickname");
        if (index_nickname != -1 && !cursor.isNull(index_nickname)) {
            model.nickname = cursor.getString(index_nickname);
        } else  {
            model.nickname = null;
        }
        int index_birthday = cursor.getColumnIndex("birthday");
        if (index_birthday != -1 && !cursor.isNull(index_birthday)) {
            model.birthday = cursor.getString(index_birthday);
        } else  {
            model.birthday = null;
        }
        int index_memoText = cursor.getColumnIndex("memoText");
        if (index_memoText != -1 && !cursor.isNull(index_memoText)) {
            model.memoText = cursor.getString(index_memoText);
        } else  {
            model.memoText = null;
        }
        int index_memoSound = cursor.getColumnIndex("memoSound");
        if (index_memoSound != -1 && !cursor.isNull(index_memoSound)) {
            model.memoSound = cursor.getString(index_memoSound);
        } else  {
            model.memoSound = null;
        }
        int index_age = cursor.getColumnIndex("age");
        if (index_age != -1 && !cursor.isNull(index_age)) {
            model.age = cursor.getString(index_age);
        } else  {
            model.age = null;
        }
        int index_area = cursor.getColumnIndex("area");
        if (index_area != -1 && !cursor.isNull(index_area)) {
            model.area = cursor.getString(index_area);
        } else  {
            model.area = null;
        }
        int index_interest = cursor.getColumnIndex("interest");
        if (index_interest != -1 && !cursor.isNull(index_interest)) {
            model.interest = cursor.getString(index_interest);
        } else  {
            model.interest = null;
        }
        int index_work = cursor.getColumnIndex("work");
        if (index_work != -1 && !cursor.isNull(index_work)) {
            model.work = cursor.getString(index_work);
        } else  {
            model.work = null;
        }
        int index_height = cursor.getColumnIndex("height");
        if (index_height != -1 && !cursor.isNull(index_height)) {
            model.height = cursor.getString(index_height);
        } else  {
            model.height = null;
        }
        int index_wc = cursor.getColumnIndex("wc");
        if (index_wc != -1 && !cursor.isNull(index_wc)) {
            model.wc = cursor.getString(index_wc);
        } else  {
            model.wc = null;
        }
        int index_headpho = cursor.getColumnIndex("headpho");
        if (index_headpho != -1 && !cursor.isNull(index_headpho)) {
            model.headpho = cursor.getString(index_headpho);
        } else  {
            model.headpho = null;
        }
        int index_midleheadpho = cursor.getColumnIndex("midleheadpho");
        if (index_midleheadpho != -1 && !cursor.isNull(index_midleheadpho)) {
            model.midleheadpho = cursor.getString(index_midleheadpho);
        } else  {
            model.midleheadpho = null;
        }
        int index_smallheadpho = cursor.getColumnIndex("smallheadpho");
        if (index_smallheadpho != -1 && !cursor.isNull(index_smallheadpho)) {
            model.smallheadpho = cursor.getString(index_smallheadpho);
        } else  {
            model.smallheadpho = null;
        }
        int index_videourl = cursor.getColumnIndex("videourl");
        if (index_videourl != -1 && !cursor.isNull(index_videourl)) {
            model.videourl = cursor.getString(index_videourl);
        } else  {
            model.videourl = null;
        }
        int index_verify = cursor.getColumnIndex("verify");
        if (index_verify != -1 && !cursor.isNull(index_verify)) {
            model.verify = cursor.getString(index_verify);
        } else  {
            model.verify = null;
        }
        int index_checkHeadpho = cursor.getColumnIndex("checkHeadpho");
        if (index_checkHeadpho != -1 && !cursor.isNull(index_checkHeadpho)) {
            model.checkHeadpho = cursor.getString(index_checkHeadpho);
        } else  {
            model.checkHeadpho = null;
        }
        int index_checkvideourl = cursor.getColumnIndex("checkvideourl");
        if (index_checkvideourl != -1 && !cursor.isNull(index_checkvideourl)) {
            model.checkvideourl = cursor.getString(index_checkvideourl);
        } else  {
            model.checkvideourl = null;
        }
        // canvideo and canvoice are kept as raw strings. No boolean parsing happens on read, which
        // mirrors the write side.
        int index_canvideo = cursor.getColumnIndex("canvideo");
        if (index_canvideo != -1 && !cursor.isNull(index_canvideo)) {
            model.canvideo = cursor.getString(index_canvideo);
        } else  {
            model.canvideo = null;
        }
        int index_canvoice = cursor.getColumnIndex("canvoice");
        if (index_canvoice != -1 && !cursor.isNull(index_canvoice)) {
            model.canvoice = cursor.getString(index_canvoice);
        } else  {
            model.canvoice = null;
        }
        int index_videoprice = cursor.getColumnIndex("videoprice");
        if (index_videoprice != -1 && !cursor.isNull(index_videoprice)) {
            model.videoprice = cursor.getString(index_videoprice);
        } else  {
            model.videoprice = null;
        }
        int index_soundprice = cursor.getColumnIndex("soundprice");
        if (index_soundprice != -1 && !cursor.isNull(index_soundprice)) {
            model.soundprice = cursor.getString(index_soundprice);
        } else  {
            model.soundprice = null;
        }
        int index_assess = cursor.getColumnIndex("assess");
        if (index_assess != -1 && !cursor.isNull(index_assess)) {
            model.assess = cursor.getString(index_assess);
        } else  {
            model.assess = null;
        }
        int index_plutevalue = cursor.getColumnIndex("plutevalue");
        if (index_plutevalue != -1 && !cursor.isNull(index_plutevalue)) {
            model.plutevalue = cursor.getString(index_plutevalue);
        } else  {
            model.plutevalue = null;
        }
        int index_charmvalue = cursor.getColumnIndex("charmvalue");
        if (index_charmvalue != -1 && !cursor.isNull(index_charmvalue)) {
            model.charmvalue = cursor.getString(index_charmvalue);
        } else  {
            model.charmvalue = null;
        }
        int index_minsoundprice = cursor.getColumnIndex("minsoundprice");
        if (index_minsoundprice != -1 && !cursor.isNull(index_minsoundprice)) {
            model.minsoundprice = cursor.getString(index_minsoundprice);
        } else  {
            model.minsoundprice = null;
        }
        int index_maxsoundprice = cursor.getColumnIndex("maxsoundprice");
        if (index_maxsoundprice != -1 && !cursor.isNull(index_maxsoundprice)) {
            model.maxsoundprice = cursor.getString(index_maxsoundprice);
        } else  {
            model.maxsoundprice = null;
        }
        int index_minvideoprice = cursor.getColumnIndex("minvideoprice");
        if (index_minvideoprice != -1 && !cursor.isNull(index_minvideoprice)) {
            model.minvideoprice = cursor.getString(index_minvideoprice);
        } else  {
            model.minvideoprice = null;
        }
        int index_maxvideoprice = cursor.getColumnIndex("maxvideoprice");
        if (index_maxvideoprice != -1 && !cursor.isNull(index_maxvideoprice)) {
            model.maxvideoprice = cursor.getString(index_maxvideoprice);
        } else  {
            model.maxvideoprice = null;
        }
        int index_pricedesc = cursor.getColumnIndex("pricedesc");
        if (index_pricedesc != -1 && !cursor.isNull(index_pricedesc)) {
            model.pricedesc = cursor.getString(index_pricedesc);
        } else  {
            model.pricedesc = null;
        }
        int index_memomemotime = cursor.getColumnIndex("memomemotime");
        if (index_memomemotime != -1 && !cursor.isNull(index_memomemotime)) {
            model.memomemotime = cursor.getString(index_memomemotime);
        } else  {
            model.memomemotime = null;
        }
        int index_rechargemoney = cursor.getColumnIndex("rechargemoney");
        if (index_rechargemoney != -1 && !cursor.isNull(index_rechargemoney)) {
            model.rechargemoney = cursor.getString(index_rechargemoney);
        } else  {
            model.rechargemoney = null;
        }
        int index_rechargemoneydesc = cursor.getColumnIndex("rechargemoneydesc");
        if (index_rechargemoneydesc != -1 && !cursor.isNull(index_rechargemoneydesc)) {
            model.rechargemoneydesc = cursor.getString(index_rechargemoneydesc);
        } else  {
            model.rechargemoneydesc = null;
        }
        int index_earnedmoney = cursor.getColumnIndex("earnedmoney");
        if (index_earnedmoney != -1 && !cursor.isNull(index_earnedmoney)) {
            model.earnedmoney = cursor.getString(index_earnedmoney);
        } else  {
            model.earnedmoney = null;
        }
        int index_earnedmoneydesc = cursor.getColumnIndex("earnedmoneydesc");
        if (index_earnedmoneydesc != -1 && !cursor.isNull(index_earnedmoneydesc)) {
            model.earnedmoneydesc = cursor.getString(index_earnedmoneydesc);
        } else  {
            model.earnedmoneydesc = null;
        }
        int index_bind_qq_nickname = cursor.getColumnIndex("bind_qq_nickname");
        if (index_bind_qq_nickname != -1 && !cursor.isNull(index_bind_qq_nickname)) {
            model.bind_qq_nickname = cursor.getString(index_bind_qq_nickname);
        } else  {
            model.bind_qq_nickname = null;
        }
        int index_bind_wx_nickname = cursor.getColumnIndex("bind_wx_nickname");
        if (index_bind_wx_nickname != -1 && !cursor.isNull(index_bind_wx_nickname)) {
            model.bind_wx_nickname = cursor.getString(index_bind_wx_nickname);
        } else  {
            model.bind_wx_nickname = null;
        }
        int index_label = cursor.getColumnIndex("label");
        if (index_label != -1 && !cursor.isNull(index_label)) {
            model.label = cursor.getString(index_label);
        } else  {
            model.label = null;
        }
        int index_likelabel = cursor.getColumnIndex("likelabel");
        if (index_likelabel != -1 && !cursor.isNull(index_likelabel)) {
            model.likelabel = cursor.getString(index_likelabel);
        } else  {
            model.likelabel = null;
        }
        int index_is_certified = cursor.getColumnIndex("is_certified");
        if (index_is_certified != -1 && !cursor.isNull(index_is_certified)) {
            model.is_certified = cursor.getString(index_is_certified);
        } else  {
            model.is_certified = null;
        }
        int index_bind_phonenumber = cursor.getColumnIndex("bind_phonenumber");
        if (index_bind_phonenumber != -1 && !cursor.isNull(index_bind_phonenumber)) {
            model.bind_phonenumber = cursor.getString(index_bind_phonenumber);
        } else  {
            model.bind_phonenumber = null;
        }
        // The order of these blocks does not matter, unlike in bindStatementAt, because each value
        // is found by column name rather than by position.
        int index_live_resolution = cursor.getColumnIndex("live_resolution");
        if (index_live_resolution != -1 && !cursor.isNull(index_live_resolution)) {
            model.live_resolution = cursor.getString(index_live_resolution);
        } else  {
            model.live_resolution = null;
        }
    }

    /**
     * Base-class factory hook. Each call returns a new, empty PersonalInfo from createModel, ready
     * for loadFromCursor to fill.
     */
    @Override public Model newInstance() {
        return createModel();
    }

    /**
     * Runs SELECT COUNT(*) FROM PersonalInfo WHERE userid = ? through the given wrapper and
     * returns whether the count is above zero. Because userid is the primary key, the count is 0
     * or 1 for a non-null userid, and id plays no part in the check. Each call costs one query.
     */
    public final boolean rowExists(PersonalInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(PersonalInfo.class).where(primaryKeyClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds the WHERE condition that holds only userid = model.userid. Two models with the same
     * userid but different id values therefore address the same row. rowExists uses this
     * condition, and getPrimaryConditionClause returns it as well.
     */
    public final ConditionGroup primaryKeyClause(PersonalInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PersonalInfoProperties.userid.eq(model.userid));
        return clause;
    }

    /**
     * Uses the no-argument constructor, so every field starts at its Java default until a cursor
     * read or the caller fills it.
     */
    public final PersonalInfo createModel() {
        return new PersonalInfo();
    }

    /**
     * Looks up a property by column name through the properties holder. The name matching is done
     * there, not in this class.
     */
    @Override public final BaseProperty getProperty(String columnName) {
        return PersonalInfoProperties.getProperty(columnName);
    }

    /**
     * Has the same text as getInsertStatementQuery: a plain INSERT with no conflict clause.
     * Inserting a second row with an existing userid fails on the primary key instead of replacing
     * the row. bindStatementAt fills the 45 placeholders in column order.
     */
    @Override public final String getCompiledStatementQuery() {
        return "INSERT INTO `PersonalInfo`(`id`,`userid`,`usersig`,`usernum`,`nickname`,`birthday`,`memoText`,`memoSound`,`age`,`area`,`interest`,`work`,`height`,`wc`,`headpho`,`midleheadpho`,`smallheadpho`,`videourl`,`verify`,`checkHeadpho`,`checkvideourl`,`canvideo`,`canvoice`,`videoprice`,`soundprice`,`assess`,`plutevalue`,`charmvalue`,`minsoundprice`,`maxsoundprice`,`minvideoprice`,`maxvideoprice`,`pricedesc`,`memomemotime`,`rechargemoney`,`rechargemoneydesc`,`earnedmoney`,`earnedmoneydesc`,`bind_qq_nickname`,`bind_wx_nickname`,`label`,`likelabel`,`is_certified`,`bind_phonenumber`,`live_resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Casts to PersonalInfo, so any other Model type throws ClassCastException. Binding starts at
     * parameter 1.
     */
    @Override public final void bindToStatement(DatabaseStatement statement, Model model) {
        bindStatement(statement, (PersonalInfo)model);
    }

    /**
     * Lets the caller place this row's 45 values after earlier ones in the same statement by
     * passing the offset as start.
     */
    @Override public final void bindToInsertStatement(DatabaseStatement statement, Model model,
            int start) {
        bindStatementAt(statement, (PersonalInfo)model, start);
    }

    /**
     * The update path here and the insert path below both end in writeContentValues, so they write
     * the same keys.
     */
    @Override public final void bindToContentValues(ContentValues contentValues, Model model) {
        fillContentValues(contentValues, (PersonalInfo)model);
    }

    /**
     * The insert values include id as well as every other column, the same set the update path
     * writes.
     */
    @Override public final void bindToInsertValues(ContentValues contentValues, Model model) {
        writeContentValues(contentValues, (PersonalInfo)model);
    }

    /**
     * Delegates to rowExists, so each call issues one COUNT query keyed on userid.
     */
    @Override public final boolean exists(Model model, DatabaseWrapper wrapper) {
        return rowExists((PersonalInfo)model, wrapper);
    }

    /**
     * ConditionGroup.clause() creates a new group on each call, so a caller can add conditions to
     * the returned group without affecting later calls.
     */
    @Override public final ConditionGroup getPrimaryConditionClause(Model model) {
        return primaryKeyClause((PersonalInfo)model);
    }

    /**
     * Fills the model passed in, in place. It does not create a new one.
     */
    @Override public final void loadFromCursor(Cursor cursor, Model model) {
        readFromCursor(cursor, (PersonalInfo)model);
    }

    /**
     * All columns except id are TEXT. id is INTEGER but is neither a key nor autoincrement, so
     * SQLite does not assign it; the key is userid. IF NOT EXISTS makes this a no-op when the
     * table already exists, so column changes made here do not reach a table that already exists.
     */
    @Override public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PersonalInfo`(`id` INTEGER,`userid` TEXT,`usersig` TEXT,`usernum` TEXT,`nickname` TEXT,`birthday` TEXT,`memoText` TEXT,`memoSound` TEXT,`age` TEXT,`area` TEXT,`interest` TEXT,`work` TEXT,`height` TEXT,`wc` TEXT,`headpho` TEXT,`midleheadpho` TEXT,`smallheadpho` TEXT,`videourl` TEXT,`verify` TEXT,`checkHeadpho` TEXT,`checkvideourl` TEXT,`canvideo` TEXT,`canvoice` TEXT,`videoprice` TEXT,`soundprice` TEXT,`assess` TEXT,`plutevalue` TEXT,`charmvalue` TEXT,`minsoundprice` TEXT,`maxsoundprice` TEXT,`minvideoprice` TEXT,`maxvideoprice` TEXT,`pricedesc` TEXT,`memomemotime` TEXT,`rechargemoney` TEXT,`rechargemoneydesc` TEXT,`earnedmoney` TEXT,`earnedmoneydesc` TEXT,`bind_qq_nickname` TEXT,`bind_wx_nickname` TEXT,`label` TEXT,`likelabel` TEXT,`is_certified` TEXT,`bind_phonenumber` TEXT,`live_resolution` TEXT, PRIMARY KEY(`userid`));";
    }

    /**
     * Lists the columns in the order bindStatementAt binds them. Reordering either side without
     * the other silently mixes up the stored values.
     */
    @Override public final String getInsertStatementQuery() {
        return "INSERT INTO `PersonalInfo`(`id`,`userid`,`usersig`,`usernum`,`nickname`,`birthday`,`memoText`,`memoSound`,`age`,`area`,`interest`,`work`,`height`,`wc`,`headpho`,`midleheadpho`,`smallheadpho`,`videourl`,`verify`,`checkHeadpho`,`checkvideourl`,`canvideo`,`canvoice`,`videoprice`,`soundprice`,`assess`,`plutevalue`,`charmvalue`,`minsoundprice`,`maxsoundprice`,`minvideoprice`,`maxvideoprice`,`pricedesc`,`memomemotime`,`rechargemoney`,`rechargemoneydesc`,`earnedmoney`,`earnedmoneydesc`,`bind_qq_nickname`,`bind_wx_nickname`,`label`,`likelabel`,`is_certified`,`bind_phonenumber`,`live_resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returned with backticks, so it can be placed directly into SQL text like the queries above.
     */
    @Override public final String getTableName() {
        return "`PersonalInfo`";
    }

    /**
     * Only the database definition is passed to the base class.
     */
    public PersonalInfoAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
