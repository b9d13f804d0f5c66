/*
 * Declares the DBFlow column properties of the PersonalInfo table and maps a column name back to
 * its property. getAllColumnProperties and getProperty cover the same 45 columns, so adding a
 * column needs a new field, an array entry and a switch case together. Lookup is driven by column
 * strings, not Java field names, and several differ: the field userSig is the column usersig,
 * while checkHeadpho keeps its capital letter. id is the single long-typed column, and every other
 * column is typed as String, including prices and amounts.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalInfo;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PersonalInfoProperties {
  /**
   * Lets a content provider turn a name into a property through getProperty, so it inherits that
   * method's quoting and its exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  /**
   * Returns all column properties of the table.
   */
  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call. Entries follow the order of the field declarations,
    // starting with id.
    return new IProperty[]{
    id,
    userid,
    userSig,
    userNum,
    nickname,
    birthday,
    memoText,
    memoSound,
    age,
    area,
    interest,
    work,
    height,
    wc,
    headpho,
    midleHeadpho,
    smallHeadpho,
    videoUrl,
    verify,
    checkHeadpho,
    checkVideoUrl,
    canVideo,
    canVoice,
    videoPrice,
    soundPrice,
    assess,
    pluteValue,
    charmValue,
    minSoundPrice,
    maxSoundPrice,
    minVideoPrice,
    maxVideoPrice,
    priceDesc,
    memoMemoTime,
    rechargeMoney,
    rechargeMoneyDesc,
    earnedMoney,
    earnedMoneyDesc,
    bindQqNickname,
    bindWxNickname,
    label,
    likeLabel,
    isCertified,
    bindPhoneNumber,
    liveResolution};}

  /**
   * The only LongProperty here, so conditions on it take long values, while every other column
   * takes String values.
   */
  public static final LongProperty id = new LongProperty(PersonalInfo.class, "id");

  public static final Property<String> userid = new Property<String>(PersonalInfo.class, "userid");

  /**
   * The column name is all lower case even though the field is camel case. getProperty("userSig")
   * throws, while getProperty("usersig") returns this property.
   */
  public static final Property<String> userSig = new Property<String>(PersonalInfo.class, "usersig");

  public static final Property<String> userNum = new Property<String>(PersonalInfo.class, "usernum");

  public static final Property<String> nickname = new Property<String>(PersonalInfo.class, "nickname");

  public static final Property<String> birthday = new Property<String>(PersonalInfo.class, "birthday");

  /**
   * memoText and memoSound keep their capital letters in the column name, so lookups must match
   * that case exactly.
   */
  public static final Property<String> memoText = new Property<String>(PersonalInfo.class, "memoText");

  public static final Property<String> memoSound = new Property<String>(PersonalInfo.class, "memoSound");

  public static final Property<String> age = new Property<String>(PersonalInfo.class, "age");

  public static final Property<String> area = new Property<String>(PersonalInfo.class, "area");

  public static final Property<String> interest = new Property<String>(PersonalInfo.class, "interest");

  public static final Property<String> work = new Property<String>(PersonalInfo.class, "work");

  public static final Property<String> height = new Property<String>(PersonalInfo.class, "height");

  public static final Property<String> wc = new Property<String>(PersonalInfo.class, "wc");

  public static final Property<String> headpho = new Property<String>(PersonalInfo.class, "headpho");

  /**
   * The column string is midleheadpho, both here and in the switch. Any other spelling misses
   * every case and throws.
   */
  public static final Property<String> midleHeadpho = new Property<String>(PersonalInfo.class, "midleheadpho");

  public static final Property<String> smallHeadpho = new Property<String>(PersonalInfo.class, "smallheadpho");

  public static final Property<String> videoUrl = new Property<String>(PersonalInfo.class, "videourl");

  public static final Property<String> verify = new Property<String>(PersonalInfo.class, "verify");

  /**
   * checkHeadpho is mixed case in its column, while its neighbour checkvideourl is lower case.
   * Each lookup must use the exact form.
   */
  public static final Property<String> checkHeadpho = new Property<String>(PersonalInfo.class, "checkHeadpho");

  public static final Property<String> checkVideoUrl = new Property<String>(PersonalInfo.class, "checkvideourl");

  public static final Property<String> canVideo = new Property<String>(PersonalInfo.class, "canvideo");

  public static final Property<String> canVoice = new Property<String>(PersonalInfo.class, "canvoice");

  /**
   * Price, value and money columns are declared as String properties, so conditions built from
   * them take string arguments, for example videoPrice.eq("20").
   */
  public static final Property<String> videoPrice = new Property<String>(PersonalInfo.class, "videoprice");

  public static final Property<String> soundPrice = new Property<String>(PersonalInfo.class, "soundprice");

  public static final Property<String> assess = new Property<String>(PersonalInfo.class, "assess");

  public static final Property<String> pluteValue = new Property<String>(PersonalInfo.class, "plutevalue");

  public static final Property<String> charmValue = new Property<String>(PersonalInfo.class, "charmvalue");

  /**
   * Each minimum and maximum price is its own column, and nothing here ties a minimum to its
   * maximum.
   */
  public static final Property<String> minSoundPrice = new Property<String>(PersonalInfo.class, "minsoundprice");

  public static final Property<String> maxSoundPrice = new Property<String>(PersonalInfo.class, "maxsoundprice");

  public static final Property<String> minVideoPrice = new Property<String>(PersonalInfo.class, "minvideoprice");

  public static final Property<String> maxVideoPrice = new Property<String>(PersonalInfo.class, "maxvideoprice");

  public static final Property<String> priceDesc = new Property<String>(PersonalInfo.class, "pricedesc");

  public static final Property<String> memoMemoTime = new Property<String>(PersonalInfo.class, "memomemotime");

  public static final Property<String> rechargeMoney = new Property<String>(PersonalInfo.class, "rechargemoney");

  public static final Property<String> rechargeMoneyDesc = new Property<String>(PersonalInfo.class, "rechargemoneydesc");

  public static final Property<String> earnedMoney = new Property<String>(PersonalInfo.class, "earnedmoney");

  public static final Property<String> earnedMoneyDesc = new Property<String>(PersonalInfo.class, "earnedmoneydesc");

  /**
   * The bind_* and is_certified columns keep their underscores, while the Java fields drop them.
   */
  public static final Property<String> bindQqNickname = new Property<String>(PersonalInfo.class, "bind_qq_nickname");

  public static final Property<String> bindWxNickname = new Property<String>(PersonalInfo.class, "bind_wx_nickname");

  public static final Property<String> label = new Property<String>(PersonalInfo.class, "label");

  public static final Property<String> likeLabel = new Property<String>(PersonalInfo.class, "likelabel");

  public static final Property<String> isCertified = new Property<String>(PersonalInfo.class, "is_certified");

  public static final Property<String> bindPhoneNumber = new Property<String>(PersonalInfo.class, "bind_phonenumber");

  /**
   * This is the last column in both the array and the switch, and a new column needs an entry in
   * both places.
   */
  public static final Property<String> liveResolution = new Property<String>(PersonalInfo.class, "live_resolution");

  /**
   * Returns the property for the column name, quoted if needed.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks to match the case labels, so nickname and
    // `nickname` both return the nickname property. Matching is exact and case-sensitive:
    // memotext, for example, finds no case and reaches the default branch.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`userid`":  {
        return userid;
      }
      case "`usersig`":  {
        return userSig;
      }
      case "`usernum`":  {
        return userNum;
      }
      case "`nickname`":  {
        return nickname;
      }
      case "`birthday`":  {
        return birthday;
      }
      case "`memoText`":  {
        return memoText;
      }
      case "`memoSound`":  {
        return memoSound;
      }
      case "`age`":  {
        return age;
      }
      case "`area`":  {
        return area;
      }
      case "`interest`":  {
        return interest;
      }
      case "`work`":  {
        return work;
      }
      case "`height`":  {
        return height;
      }
      case "`wc`":  {
        return wc;
      }
      case "`headpho`":  {
        return headpho;
      }
      case "`midleheadpho`":  {
        return midleHeadpho;
      }
      case "`smallheadpho`":  {
        return smallHeadpho;
      }
      case "`videourl`":  {
        return videoUrl;
      }
      case "`verify`":  {
        return verify;
      }
      case "`checkHeadpho`":  {
        return checkHeadpho;
      }
      case "`checkvideourl`":  {
        return checkVideoUrl;
      }
      case "`canvideo`":  {
        return canVideo;
      }
      case "`canvoice`":  {
        return canVoice;
      }
      case "`videoprice`":  {
        return videoPrice;
      }
      case "`soundprice`":  {
        return soundPrice;
      }
      case "`assess`":  {
        return assess;
      }
      case "`plutevalue`":  {
        return pluteValue;
      }
      case "`charmvalue`":  {
        return charmValue;
      }
      case "`minsoundprice`":  {
        return minSoundPrice;
      }
      case "`maxsoundprice`":  {
        return maxSoundPrice;
      }
      case "`minvideoprice`":  {
        return minVideoPrice;
      }
      case "`maxvideoprice`":  {
        return maxVideoPrice;
      }
      case "`pricedesc`":  {
        return priceDesc;
      }
      case "`memomemotime`":  {
        return memoMemoTime;
      }
      case "`rechargemoney`":  {
        return rechargeMoney;
      }
      case "`rechargemoneydesc`":  {
        return rechargeMoneyDesc;
      }
      case "`earnedmoney`":  {
        return earnedMoney;
      }
      case "`earnedmoneydesc`":  {
        return earnedMoneyDesc;
      }
      case "`bind_qq_nickname`":  {
        return bindQqNickname;
      }
      case "`bind_wx_nickname`":  {
        return bindWxNickname;
      }
      case "`label`":  {
        return label;
      }
      case "`likelabel`":  {
        return likeLabel;
      }
      case "`is_certified`":  {
        return isCertified;
      }
      case "`bind_phonenumber`":  {
        return bindPhoneNumber;
      }
      case "`live_resolution`":  {
        return liveResolution;
      }
      default:  {
        // Any name without a case here, including a column of another table, ends in
        // IllegalArgumentException instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
}    }
  }
}
