/*
 * Holds DBFlow column descriptors for the PersonalListBean table, one static property per column,
 * and looks up a descriptor by column name. The adapter reads the full column array from
 * getAllColumnProperties and resolves single names through getProperty. PROPERTY_CONVERTER exposes
 * that same lookup through BaseContentProvider's converter interface.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalListBean;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PersonalListBeanTable {
  /**
   * Delegates to getProperty, so an unknown name raises the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return PersonalListBeanTable.getProperty(columnName);
    }
  };

  /**
   * Primary Key
   */
  public static final LongProperty ID = new LongProperty(PersonalListBean.class, "id");

  /**
   * The creation query declares this column unique, with ON CONFLICT FAIL.
   */
  public static final Property<String> USERNUM = new Property<>(PersonalListBean.class, "usernum");

  public static final Property<String> NICKNAME = new Property<>(PersonalListBean.class, "nickname");

  public static final Property<String> HEADPHO = new Property<>(PersonalListBean.class, "headpho");

  public static final Property<String> VIDEOURL = new Property<>(PersonalListBean.class, "videourl");

  public static final Property<String> VERIFY = new Property<>(PersonalListBean.class, "verify");

  public static final Property<String> SOUNDPRICE = new Property<>(PersonalListBean.class, "soundprice");

  public static final Property<String> VIDEOPRICE = new Property<>(PersonalListBean.class, "videoprice");

  public static final Property<String> HINT = new Property<>(PersonalListBean.class, "hint");

  public static final Property<String> RECHARGEMONEY = new Property<>(PersonalListBean.class, "rechargemoney");

  public static final Property<String> RECHARGEMONEYDESC = new Property<>(PersonalListBean.class, "rechargemoneydesc");

  public static final Property<String> GOPAY = new Property<>(PersonalListBean.class, "gopay");

  public static final Property<String> GOEXCHANGE = new Property<>(PersonalListBean.class, "goexchange");

  public static final Property<String> EARNEDMONEY = new Property<>(PersonalListBean.class, "earnedmoney");

  public static final Property<String> EARNEDMONEYDESC = new Property<>(PersonalListBean.class, "earnedmoneydesc");

  public static final Property<String> HELPS_URL = new Property<>(PersonalListBean.class, "helps_url");

  public static final Property<String> PAY_OR_EXCHANGE = new Property<>(PersonalListBean.class, "pay_or_exchange");

  public static final Property<String> SHOW_CHAR_SET = new Property<>(PersonalListBean.class, "show_char_set");

  public static final Property<String> BOXMENUJSON = new Property<>(PersonalListBean.class, "boxmenujson");

  public static final Property<String> LINEMENUJSON = new Property<>(PersonalListBean.class, "linemenujson");

  /**
   * Builds a new array on each call, so a caller can change its copy without affecting other
   * callers. The order (id first, then the 19 text columns) matches getCompiledStatementQuery.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{ID,USERNUM,NICKNAME,HEADPHO,VIDEOURL,VERIFY,SOUNDPRICE,VIDEOPRICE,HINT,RECHARGEMONEY,RECHARGEMONEYDESC,GOPAY,GOEXCHANGE,EARNEDMONEY,EARNEDMONEYDESC,HELPS_URL,PAY_OR_EXCHANGE,SHOW_CHAR_SET,BOXMENUJSON,LINEMENUJSON};
  }

  public static BaseProperty getProperty(String columnName) {
    // Brings the name to the backtick-quoted form used by the case labels, so that id and `id`
    // both match. Matching is case-sensitive, so a name like NICKNAME falls through to the
    // exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return ID;
      }
      case "`usernum`": {
        return USERNUM;
      }
      case "`nickname`": {
        return NICKNAME;
      }
      case "`headpho`": {
        return HEADPHO;
      }
      case "`videourl`": {
        return VIDEOURL;
      }
      case "`verify`": {
        return VERIFY;
      }
      case "`soundprice`": {
        return SOUNDPRICE;
      }
      case "`videoprice`": {
        return VIDEOPRICE;
      }
      case "`hint`": {
        return HINT;
      }
      case "`rechargemoney`": {
        return RECHARGEMONEY;
      }
      case "`rechargemoneydesc`": {
        return RECHARGEMONEYDESC;
      }
      case "`gopay`": {
        return GOPAY;
      }
      case "`goexchange`": {
        return GOEXCHANGE;
      }
      case "`earnedmoney`": {
        return EARNEDMONEY;
      }
      case "`earnedmoneydesc`": {
        return EARNEDMONEYDESC;
      }
      case "`helps_url`": {
        return HELPS_URL;
      }
      case "`pay_or_exchange`": {
        return PAY_OR_EXCHANGE;
      }
      case "`show_char_set`": {
        return SHOW_CHAR_SET;
      }
      case "`boxmenujson`": {
        return BOXMENUJSON;
      }
      case "`linemenujson`": {
        return LINEMENUJSON;
      }
      default: {
        // Reached for any name that is not one of this table's 20 columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
