/*
 * Holds process-wide settings as mutable statics: country and language codes, a version string, a
 * timeout, an AES IV and a long run of app-id and secret pairs. Seven select methods each read
 * ctx.getPackageName(). Each walks an if/else chain of exact string matches and copies the first
 * matching branch's pair into one public slot: primary, secondary, vendor, share, banner, push or
 * cloud. Five of them leave their slot untouched when no branch matches, while the cloud and
 * banner selectors always assign. Small setters overwrite single fields, so for any slot the value
 * written last is what later code reads.
 */
package unnamed;

import android.content.Context;

/**
 * 与应用有关的常量对象
 */
public class AppConfig {
	
	/**
	 * Public and non-final, but no method in this class writes it, so it keeps this value unless
	 * code elsewhere assigns it.
	 */
	public static String COUNTRY_CODE = "86";
	
	public static int LANGUAGE_CODE = 2052;
	
	/**
	 * Default version string until setAppVersion stores another one.
	 */
	public static String appVersion = "1.0";

	/**
	 * Within this class only setTimeout overwrites it. The unit is not stated here, so give any
	 * new value in the same unit as 8000.
	 */
	public static int TIMEOUT = 8000;
	
	/**
	 * Every pair from configValue001 to configValue024 feeds selectPrimaryCredentials and nothing
	 * else in this class. This first pair is copied into primaryToken and primaryTokenSecret by
	 * that method's eighth branch.
	 */
	public static String configValue001 = "YOUR_APP_ID";
	public static String configValue002 = "YOUR_APP_SECRET";
	
	/**
	 * Despite the name, selectVendorCredentials never reads this pair. Within this class only the
	 * ninth branch of selectPrimaryCredentials does, copying it into primaryToken and
	 * primaryTokenSecret. The slot the vendor selector writes is vendorAppIdCandidate below.
	 */
	public static String vendorAppId = "YOUR_APP_ID";
	public static String vendorAppSecret = "YOUR_APP_SECRET";
	
	public static String configValue003 = "YOUR_APP_ID";
	public static String configValue004 = "YOUR_APP_SECRET";
	
	/**
	 * This pair is empty, so the selectPrimaryCredentials branch that reads it sets primaryToken
	 * and primaryTokenSecret to empty strings instead of leaving their earlier values.
	 */
	public static String configValue005 = "";
	public static String configValue006 	= "";
	
	public static String configValue007 = "YOUR_APP_ID";
	public static String configValue008	= "YOUR_APP_SECRET";
	
	public static String configValue009 = "YOUR_APP_ID";
	public static String configValue010 = "YOUR_APP_SECRET";
	
	public static String configValue011 		= "YOUR_APP_ID";
	public static String configValue012 = "YOUR_APP_SECRET";
	
	//liaoaizhibo
	public static String configValue013 		= "";
	public static String configValue014 		= "";
	
	public static String configValue015 		= "YOUR_APP_ID";
	public static String configValue016 		= "YOUR_APP_SECRET";
	
	public static String configValue017 		= "YOUR_APP_ID";
	public static String configValue018 		= "YOUR_APP_SECRET";
	//tanliao
	public static String configValue019 		= "YOUR_APP_ID";
	public static String configValue020 		= "YOUR_APP_SECRET";
	//zhiya
	public static String configValue021 		= "YOUR_APP_ID";
	public static String configValue022 		= "YOUR_APP_SECRET";
	//tutu
	public static String configValue023 		= "YOUR_APP_ID";
	public static String configValue024 		= "YOUR_APP_SECRET";
	
	/**
	 * Sixteen ASCII characters, which encode to 16 bytes, the AES block length. aesIv and its
	 * aliases are copied from this field once, during static initialization. Writing a new String
	 * to configValue025 later therefore does not change any of them; each alias has to be assigned
	 * on its own.
	 */
	public static String configValue025 		= "0123456789ABCDEF";
	public static String configValue026 		= "UmpsTFRFMUdRamc9";

	/**
	 * The AES IV above (configValue025) under the names its callers use.
	 */
	public static String aesIv = configValue025, aesIvText = configValue025, cryptoIv = configValue025,
			decryptIv = configValue025, encryptIv = configValue025, cipherIv = configValue025,
			signDecryptParam = configValue025, phoneCipherParam = configValue025, encryptParam = configValue025;

	/**
	 * Umeng app key, a placeholder like the other credentials; the server's "umappkey" setting
	 * replaces it at login.
	 */
	public static String umengAppKey = "YOUR_APP_KEY", defaultUmAppKey = umengAppKey;
	
	/**
	 * Slot written by both selectVendorCredentials and setVendorCredentials, and whichever runs
	 * last decides the value. Until either runs, it holds the initial pair shown here.
	 */
	public static String vendorAppIdCandidate = "YOUR_APP_ID";
	public static String vendorAppSecretCandidate = "YOUR_APP_SECRET";
	
	/**
	 * Same rule as the vendor slot: selectShareCredentials and setShareCredentials both write it,
	 * and the later call wins.
	 */
	public static String shareAppId = "YOUR_APP_ID";
	public static String shareAppSecret = "YOUR_APP_SECRET";
	
	/**
	 * Starts empty and is rewritten on every call to selectBannerCredentials. That method sets it
	 * to empty again for any package outside its two branches.
	 */
	public static String bannerAppId = "";
	public static String bannerAppSecret = "";
	
	public static String configValue027 = "YOUR_APP_ID";
	public static String configValue028 = "YOUR_APP_SECRET";
	
	/**
	 * Slot filled by selectPrimaryCredentials. A package that matches none of its branches keeps
	 * whatever is here, either the initial value or one left by an earlier call.
	 */
	public static String primaryToken = "YOUR_APP_ID";
	public static String primaryTokenSecret = "YOUR_APP_SECRET";
	
	/**
	 * Pairs configValue029 through configValue042 feed the first seven branches of
	 * selectPrimaryCredentials in order: 029/030 the first, 031/032 the second, and so on up to
	 * 041/042 for the seventh.
	 */
	public static String configValue029 = "YOUR_APP_ID";
	public static String configValue030 = "YOUR_APP_SECRET";
	
	public static String configValue031 = "YOUR_APP_ID";
	public static String configValue032 	= "YOUR_APP_SECRET";
	
	public static String configValue033 = "YOUR_APP_ID";
	public static String configValue034 		= "YOUR_APP_SECRET";
	
	public static String configValue035	= "YOUR_APP_ID";
	public static String configValue036	= "YOUR_APP_SECRET";
	
	public static String configValue037	= "YOUR_APP_ID";
	public static String configValue038	= "YOUR_APP_SECRET";
	//yaoyiyao
	public static String configValue039	= "YOUR_APP_ID";
	public static String configValue040	= "YOUR_APP_SECRET";
	//jiaoliao
	public static String configValue041	= "";
	public static String configValue042	= "";
	
	/**
	 * Pairs configValue043 through configValue054 feed branches three to eight of
	 * selectSecondaryCredentials. That method's first two branches read configValue087 to
	 * configValue090 instead.
	 */
	public static String configValue043	= "YOUR_APP_ID";
	public static String configValue044	= "YOUR_APP_SECRET";
	
	public static String configValue045	= "YOUR_APP_ID";
	public static String configValue046	= "YOUR_APP_SECRET";
	
	public static String configValue047	= "YOUR_APP_ID";
	public static String configValue048	= "YOUR_APP_SECRET";
	
	public static String configValue049	= "YOUR_APP_ID";
	public static String configValue050	= "YOUR_APP_SECRET";
	
	public static String configValue051	= "YOUR_APP_ID";
	public static String configValue052	= "YOUR_APP_SECRET";
	
	public static String configValue053 		= "YOUR_APP_ID";
	
	public static String configValue054	= "YOUR_APP_SECRET";

	/**
	 * Pairs configValue055 through configValue065 continue selectSecondaryCredentials at branches
	 * nine to fourteen. In the configValue061 branch, configValueSecret061 serves as the secret.
	 */
	public static String configValue055	= "YOUR_APP_ID";
	public static String configValue056	= "YOUR_APP_SECRET";

	public static String configValue057	= "YOUR_APP_ID";
	public static String configValue058	= "YOUR_APP_SECRET";
	
	public static String configValue059	= "YOUR_APP_ID";
	public static String configValue060	= "YOUR_APP_SECRET";
	
	public static String configValue061	= "YOUR_APP_ID";
	public static String configValueSecret061	= "YOUR_APP_SECRET";
	
	public static String configValue062	= "YOUR_APP_ID";
	public static String configValue063	= "YOUR_APP_SECRET";
	
	public static String configValue064	= "YOUR_APP_ID";
	public static String configValue065	= "YOUR_APP_SECRET";
	
	/**
	 * Has no secret declared beside it; selectSecondaryCredentials pairs it with configValue116
	 * from further down.
	 */
	public static String configValue066	= "YOUR_APP_ID";
	
	
	/**
	 * Pairs configValue067 through configValue086 feed the last ten branches of
	 * selectPrimaryCredentials, one pair per branch in declaration order. Example: 067/068 serve
	 * branch twenty-one and 085/086 serve branch thirty.
	 */
	public static String configValue067	= "YOUR_APP_ID";
	public static String configValue068	= "YOUR_APP_SECRET";
	
	public static String configValue069	= "YOUR_APP_ID";
	public static String configValue070	= "YOUR_APP_SECRET";
	
	public static String configValue071	= "YOUR_APP_ID";
	public static String configValue072	= "YOUR_APP_SECRET";
	
	public static String configValue073	= "YOUR_APP_ID";
	public static String configValue074	= "YOUR_APP_SECRET";
	
	public static String configValue075	= "YOUR_APP_ID";
	public static String configValue076	= "YOUR_APP_SECRET";
	
	public static String configValue077	= "YOUR_APP_ID";
	public static String configValue078	= "YOUR_APP_SECRET";
	
	public static String configValue079	= "YOUR_APP_ID";
	public static String configValue080	= "YOUR_APP_SECRET";
	
	public static String configValue081	= "YOUR_APP_ID";
	public static String configValue082	= "YOUR_APP_SECRET";
	
	public static String configValue083	= "YOUR_APP_ID";
	public static String configValue084	= "YOUR_APP_SECRET";
	
	public static String configValue085	= "YOUR_APP_ID";
	public static String configValue086	= "YOUR_APP_SECRET";
	
	/**
	 * Slot filled by selectSecondaryCredentials. Like primaryToken, it keeps its current value
	 * when the package matches no branch.
	 */
	public static String secondaryAppId = "YOUR_APP_ID";
	public static String secondaryAppSecret = "YOUR_APP_SECRET";
	
	/**
	 * configValue087/088 and configValue089/090 feed the first two branches of
	 * selectSecondaryCredentials.
	 */
	public static String configValue087	= "YOUR_APP_ID";
	public static String configValue088	= "YOUR_APP_SECRET";
	
	public static String configValue089	= "YOUR_APP_ID";
	public static String configValue090	= "YOUR_APP_SECRET";
	
	/**
	 * A lone secret, which the last branch of selectSecondaryCredentials pairs with
	 * configValue141.
	 */
	public static String configValue091	= "YOUR_APP_SECRET";
	
	/**
	 * configValue092 to configValue103 come three pairs per package. For the package tested second
	 * in the vendor, share and banner chains, 092/093 go to vendor, 094/095 to share and 096/097
	 * to banner. The package tested first gets 098/099, 100/101 and 102/103 the same way.
	 */
	public static String configValue092 		= "YOUR_APP_ID";
	public static String configValue093 		= "YOUR_APP_SECRET";
	
	public static String configValue094 		= "YOUR_APP_ID";
	public static String configValue095 		= "YOUR_APP_SECRET";
	
	public static String configValue096 		= "YOUR_APP_ID";
	public static String configValue097 		= "YOUR_APP_SECRET";
	
	//shanai
	public static String configValue098 		= "YOUR_APP_ID";
	public static String configValue099 		= "YOUR_APP_SECRET";
	
	//shanai
	public static String configValue100 		= "YOUR_APP_ID";
	public static String configValue101 	= "YOUR_APP_SECRET";
	
	//shanai
	public static String configValue102 		= "YOUR_APP_ID";
	public static String configValue103 	= "YOUR_APP_SECRET";
	
	//yueliao
	public static String configValue104 	= "YOUR_APP_ID";
	/**
	 * With configValue104 above, this is the vendor pair of the third vendor branch, and
	 * configValue106/107 are the share pair for the same package. configValue108 to configValue115
	 * repeat this vendor-then-share layout for branches four and five of both chains.
	 */
	public static String configValue105 		= "YOUR_APP_SECRET";
	
	//yueliao
	public static String configValue106 		= "YOUR_APP_ID";
	public static String configValue107 		= "YOUR_APP_SECRET";
	
	//tchyueliao
	public static String configValue108 	= "YOUR_APP_ID";
	public static String configValue109 		= "YOUR_APP_SECRET";
	
	//tchyueliao
	public static String configValue110 		= "YOUR_APP_ID";
	public static String configValue111 		= "YOUR_APP_SECRET";
	
	//peiliao
	public static String configValue112 	= "YOUR_APP_ID";
	public static String configValue113 	= "YOUR_APP_SECRET";
	
	//peiliao
	public static String configValue114 		= "YOUR_APP_ID";
	public static String configValue115 		= "YOUR_APP_SECRET";

	//moliao
	public static String configValue116 	= "YOUR_APP_SECRET";
	
	//xingliao
	public static String configValue117 		= "YOUR_APP_ID";
	public static String configValue118 	= "YOUR_APP_SECRET";
	
	//tongchengshanyue
	public static String configValue119 	= "YOUR_APP_ID";
	public static String configValue120 	= "YOUR_APP_SECRET";
	
	//douquzhibo
	public static String configValue121 	= "YOUR_APP_ID";
	public static String configValue122 	= "YOUR_APP_SECRET";
	
	//huahuazhibo
	public static String configValue123 	= "YOUR_APP_ID";
	public static String configValue124 	= "YOUR_APP_SECRET";
	
	/**
	 * configValue117 to configValue124 above serve secondary branches seventeen to twenty. This
	 * pair serves branch sixteen even though it is declared after them. configValue127 onward
	 * serve branches twenty-one to twenty-eight in order, and the last of those takes
	 * configValue091 as its secret.
	 */
	public static String configValue125	= "YOUR_APP_ID";
	public static String configValue126	= "YOUR_APP_SECRET";
	
	public static String configValue127	= "YOUR_APP_ID";
	public static String configValue128	= "YOUR_APP_SECRET";
	
	public static String configValue129 	= "YOUR_APP_ID";
	public static String configValue130 	= "YOUR_APP_SECRET";
	
	//niuliao
	public static String configValue131 	= "YOUR_APP_ID";
	public static String configValue132 	= "YOUR_APP_SECRET";
	
	public static String configValue133		= "YOUR_APP_ID";
	public static String configValue134 	= "YOUR_APP_SECRET";
	
	public static String configValue135		= "YOUR_APP_ID";
	public static String configValue136 	= "YOUR_APP_SECRET";
	
	public static String configValue137		= "YOUR_APP_ID";
	public static String configValue138 	= "YOUR_APP_SECRET";
	
	public static String configValue139		= "YOUR_APP_ID";
	public static String configValue140 	= "YOUR_APP_SECRET";
	
	public static String configValue141		= "YOUR_APP_ID";
	
	/**
	 * Share pair for the twelfth share branch. The vendor pair for the same package is
	 * configValue192/193, far below.
	 */
	public static String configValue142	= "YOUR_APP_ID";
	public static String configValue143	= "YOUR_APP_SECRET";
	
	//shanshanzhibo
	public static String configValue144 	= "YOUR_APP_ID";
	public static String configValue145 	= "YOUR_APP_SECRET";
	
	/**
	 * configValue144/145 above are a vendor pair, and this is the share pair for the same package.
	 * That vendor-then-share alternation continues through configValue191, so changing one package
	 * touches two adjacent pairs.
	 */
	public static String configValue146	= "YOUR_APP_ID";
	public static String configValue147	= "YOUR_APP_SECRET";
	//xingliao
	public static String configValue148 	= "YOUR_APP_ID";
	public static String configValue149 	= "YOUR_APP_SECRET";
	
	/**
	 * Empty share pair for the thirteenth share branch, which therefore blanks shareAppId and
	 * shareAppSecret. configValue166/167 below do the same for branch eighteen.
	 */
	public static String configValue150	= "";
	public static String configValue151	= "";
	
	public static String configValue152 	= "YOUR_APP_ID";
	public static String configValue153 	= "YOUR_APP_SECRET";
	
	public static String configValue154	= "YOUR_APP_ID";
	public static String configValue155	= "YOUR_APP_SECRET";
	
	//huahuazhibo
	public static String configValue156 	= "YOUR_APP_ID";
	public static String configValue157 	= "YOUR_APP_SECRET";
	
	public static String configValue158	= "YOUR_APP_ID";
	public static String configValue159	= "YOUR_APP_SECRET";
	
	//shanliao
	public static String configValue160 	= "YOUR_APP_ID";
	public static String configValue161 	= "YOUR_APP_SECRET";
	
	public static String configValue162	= "YOUR_APP_ID";
	public static String configValue163	= "YOUR_APP_SECRET";
	//zhiya
	public static String configValue164 	= "YOUR_APP_ID";
	public static String configValue165 	= "YOUR_APP_SECRET";
	
	public static String configValue166	= "";
	public static String configValue167	= "";

	/**
	 * Vendor pair for the seventh vendor branch, while configValue172/173 serve the sixth.
	 * Declaration order does not track chain order, so find a package's pair through its select
	 * method rather than by position.
	 */
	public static String configValue168		= "YOUR_APP_ID";
	public static String configValue169 = "YOUR_APP_SECRET";

	public static String configValue170	= "YOUR_APP_ID";
	public static String configValue171	= "YOUR_APP_SECRET";
	
	public static String configValue172	= "YOUR_APP_ID";
	public static String configValue173 	= "YOUR_APP_SECRET";
	
	public static String configValue174	= "YOUR_APP_ID";
	public static String configValue175	= "YOUR_APP_SECRET";
	
	public static String configValue176		= "YOUR_APP_ID";
	public static String configValue177 	= "YOUR_APP_SECRET";
	
	public static String configValue178	= "YOUR_APP_ID";
	public static String configValue179	= "YOUR_APP_SECRET";
	
	public static String configValue180		= "YOUR_APP_ID";
	public static String configValue181 	= "YOUR_APP_SECRET";
	
	public static String configValue182	= "YOUR_APP_ID";
	public static String configValue183	= "YOUR_APP_SECRET";
	
	/**
	 * Empty vendor pair for the tenth vendor branch, which therefore blanks vendorAppIdCandidate
	 * and vendorAppSecretCandidate.
	 */
	public static String configValue184	= "";
	public static String configValue185	= "";
	
	public static String configValue186	= "YOUR_APP_ID";
	public static String configValue187	= "YOUR_APP_SECRET";
	
	public static String configValue188		= "YOUR_APP_ID";
	public static String configValue189 	= "YOUR_APP_SECRET";
	
	public static String configValue190	= "YOUR_APP_ID";
	public static String configValue191	= "YOUR_APP_SECRET";
	
	public static String configValue192		= "YOUR_APP_ID";
	public static String configValue193 	= "YOUR_APP_SECRET";
	
	public static String configValue194 	= "YOUR_APP_ID";
	public static String configValue195 	= "YOUR_APP_SECRET";
	
	/**
	 * Starts at -1 and changes only through setAppMode within this class.
	 */
	public static int appMode = -1;
	
	/**
	 * Private push pairs, reachable only through selectPushCredentials, which maps each package to
	 * one slot.
	 */
	private static String pushAppIdSlot01 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot01 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot02 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot02 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot03 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot03 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot04 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot04 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot05 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot05 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot06 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot06 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot07 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot07 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot08 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot08 = "YOUR_PUSH_APP_SECRET";
	
	private static String pushAppIdSlot09 = "YOUR_PUSH_APP_ID";
	private static String pushAppSecretSlot09 = "YOUR_PUSH_APP_SECRET";
	
	/**
	 * Public cloud slot. Because selectCloudCredentials assigns on every call, this initial pair
	 * is seen only before its first call.
	 */
	public static String cloudAppId = "YOUR_CLOUD_APP_ID";
	public static String cloudAppSecret = "YOUR_CLOUD_APP_SECRET";
	
	/**
	 * Private cloud pairs. Slot 02 serves both the first branch and the fallback of
	 * selectCloudCredentials, and slot 01 serves its second branch.
	 */
	private static String cloudAppIdSlot01 = "YOUR_CLOUD_APP_ID"; 
	private static String cloudAppSecretSlot01 = "YOUR_CLOUD_APP_SECRET";

	private static String cloudAppIdSlot02 = "YOUR_CLOUD_APP_ID"; 
	private static String cloudAppSecretSlot02 = "YOUR_CLOUD_APP_SECRET";
	
	/**
	 * configValue218 to configValue233 keep the vendor-then-share layout for branches nineteen to
	 * twenty-two of both chains. configValue234/235 then serve vendor branch twenty-three, and
	 * configValue242/243 serve share branch twenty-three.
	 */
	public static String configValue218 	= "YOUR_APP_ID";
	public static String configValue219 	= "YOUR_APP_SECRET";
	
	public static String configValue220	= "YOUR_APP_ID";
	public static String configValue221	= "YOUR_APP_SECRET";
	
	public static String configValue222 	= "YOUR_APP_ID";
	public static String configValue223 	= "YOUR_APP_SECRET";
	
	/**
	 * This pair, configValue226/227 and configValue228/229 are all empty, so the share and vendor
	 * branches that read them store empty strings.
	 */
	public static String configValue224	= "";
	public static String configValue225	= "";
	
	public static String configValue226= "";
	public static String configValue227	= "";
	
	public static String configValue228	= "";
	public static String configValue229	= "";
	
	public static String configValue230 	= "YOUR_APP_ID";
	public static String configValue231 	= "YOUR_APP_SECRET";
	
	public static String configValue232	= "YOUR_APP_ID";
	public static String configValue233	= "YOUR_APP_SECRET";

	public static String configValue234	= "YOUR_APP_ID";
	public static String configValue235 	= "YOUR_APP_SECRET";
	
	public static String configValue236 	= "";
	public static String configValue237 	= "";
		
	public static String configValue238 	= "";
	public static String configValue239 	= "";
	
	public static String configValue240 	= "";
	public static String configValue241 	= "";
	
	public static String configValue242= "YOUR_APP_ID";
	public static String configValue243= "YOUR_APP_SECRET";
	
	/**
	 * Private pairs for the third, fourth and fifth cloud branches, in declaration order.
	 */
	private static String configValue244 = "YOUR_CLOUD_APP_ID";
	private static String configValue245 = "YOUR_CLOUD_APP_SECRET";
	
	private static String configValue246 = "YOUR_CLOUD_APP_ID";
	private static String configValue247 = "YOUR_CLOUD_APP_SECRET";
	
	private static String configValue248 = "YOUR_CLOUD_APP_ID";
	private static String configValue249 = "YOUR_CLOUD_APP_SECRET";
	
	/**
	 * Holds -1 until setSessionStamp is first called.
	 */
	public static long sessionStamp = -1;
	
	/**
	 * Stores the given value as is, with no range check.
	 */
	public static void setSessionStamp(long st)
	{
		sessionStamp = st;
	}
	
	/**
	 * Writes the same two fields as selectVendorCredentials. If selectVendorCredentials runs
	 * afterward for a package that matches one of its branches, these values are replaced. For a
	 * package that matches none, they survive.
	 */
	public static void setVendorCredentials(String appId, String appSecret)
	{
		vendorAppIdCandidate = appId;
		vendorAppSecretCandidate = appSecret;
	}
	
	/**
	 * Share counterpart of setVendorCredentials, with the same ordering rule: a later
	 * selectShareCredentials for a matching package replaces both values.
	 */
	public static void setShareCredentials(String appId, String appSecret)
	{
		shareAppId = appId;
		shareAppSecret = appSecret;
	}
	
	/**
	 * Public push slot, written within this class only by selectPushCredentials. A package outside
	 * its nine branches keeps this initial pair.
	 */
	public static String pushAppId = "YOUR_PUSH_APP_ID";
	public static String pushAppSecret = "YOUR_PUSH_APP_SECRET";
	
	private static String configValue250 = "YOUR_APP_ID";
	
	/**
	 * Picks one of the nine private push pairs by exact package name and copies it into pushAppId
	 * and pushAppSecret. Each test calls ctx.getPackageName() again. The literal sits on the left
	 * of equals, so a null package name makes every test false instead of throwing. A null ctx
	 * still throws NullPointerException at the first test.
	 */
	public static void selectPushCredentials(Context ctx)
	{
		if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			// Slot numbers do not follow branch order: the first branch takes slot 02 and the
			// second takes slot 01.
			pushAppId = pushAppIdSlot02;
			pushAppSecret = pushAppSecretSlot02;
		}
		else if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot01;
			pushAppSecret = pushAppSecretSlot01;
		}
		else if ("com.mm.yueliao".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot03;
			pushAppSecret = pushAppSecretSlot03;
		}
		else if ("com.mm.tchyueliao".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot04;
			pushAppSecret = pushAppSecretSlot04;
		}
		else if ("com.mm.peiliao".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot05;
			pushAppSecret = pushAppSecretSlot05;
		}
		else if ("com.mm.youliao".equals(ctx.getPackageName()))
		{
			// Likewise, the sixth branch takes slot 07 and the seventh takes slot 06.
			pushAppId = pushAppIdSlot07;
			pushAppSecret = pushAppSecretSlot07;
		}
		else if ("com.mm.miliao".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot06;
			pushAppSecret = pushAppSecretSlot06;
		}
		else if ("com.mm.yaoyiyao".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot08;
			pushAppSecret = pushAppSecretSlot08;
		}
		else if ("com.mm.piaoliuping".equals(ctx.getPackageName()))
		{
			pushAppId = pushAppIdSlot09;
			pushAppSecret = pushAppSecretSlot09;
		}
	}
	
	/**
	 * Same matching scheme as selectPushCredentials, but with a final else, so every call assigns
	 * cloudAppId and cloudAppSecret. Five package names get pairs from their own branches, and
	 * every other package falls through to slot 02.
	 */
	public static void selectCloudCredentials(Context ctx)
	{
		if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			cloudAppId = cloudAppIdSlot02;
			cloudAppSecret = cloudAppSecretSlot02;
		}
		else if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			cloudAppId = cloudAppIdSlot01;
			cloudAppSecret = cloudAppSecretSlot01;
		}
		else if ("com.mm.youliao".equals(ctx.getPackageName()))
		{
			cloudAppId = configValue244;
			cloudAppSecret = configValue245;
		}
		else if ("com.mm.peiliao".equals(ctx.getPackageName()))
		{
			cloudAppId = configValue246;
			cloudAppSecret = configValue247;
		}
		else if ("com.mm.miliao".equals(ctx.getPackageName()))
		{
			cloudAppId = configValue248;
			cloudAppSecret = configValue249;
		}
		else
		{
			// The fallback reuses the first branch's pair, so an unlisted package gets the same
			// cloud values as the first listed one and never keeps the initial ones.
			cloudAppId = cloudAppIdSlot02;
			cloudAppSecret = cloudAppSecretSlot02;
		}
	}
	
	/**
	 * Copies one stored pair into primaryToken and primaryTokenSecret for the first matching
	 * package. There is no else, so an unmatched package leaves both fields as they were. Example:
	 * if the package equals the ninth name, the method assigns vendorAppId and vendorAppSecret and
	 * tests no further branches.
	 */
	public static void selectPrimaryCredentials(Context ctx)
	{
		if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			primaryToken = configValue029;
			primaryTokenSecret = configValue030;
		}
		else if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			primaryToken = configValue031;
			primaryTokenSecret = configValue032;
		} 
		else if ("com.mm.yueliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue033;
			primaryTokenSecret = configValue034;
		} 
		else if ("com.mm.shanshanzhibo".equals(ctx.getPackageName()))
		{
			primaryToken = configValue035;
			primaryTokenSecret = configValue036;
		} 
		else if ("com.mm.miliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue037;
			primaryTokenSecret = configValue038;
		} 
		else if ("com.mm.yaoyiyao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue039;
			primaryTokenSecret = configValue040;
		} 
		else if ("com.mm.jiaoliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue041;
			primaryTokenSecret = configValue042;
		} 
		else if ("com.mm.peiliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue001;
			primaryTokenSecret = configValue002;
		} 
		else if ("com.fengliao.app.live".equals(ctx.getPackageName()))
		{
			// Reads vendorAppId rather than a numbered pair, so changing vendorAppId before this
			// call changes what this branch stores.
			primaryToken = vendorAppId;
			primaryTokenSecret = vendorAppSecret;
		} 
		else if ("com.mm.boliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue003;
			primaryTokenSecret = configValue004;
		} 
		else if ("com.mm.miaomiaozhibo".equals(ctx.getPackageName()))
		{
			// One of three branches here whose source pair is empty. The others read
			// configValue041/042 and configValue013/014.
			primaryToken = configValue005;
			primaryTokenSecret = configValue006;
		} 
		else if ("com.mm.leliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue007;
			primaryTokenSecret = configValue008;
		} 
		else if ("com.mm.shanliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue009;
			primaryTokenSecret = configValue010;
		} 
		else if ("com.mm.youliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue011;
			primaryTokenSecret = configValue012;
		} 
		else if ("com.mm.liaoaizhibo".equals(ctx.getPackageName()))
		{
			primaryToken = configValue013;
			primaryTokenSecret = configValue014;
		} 
		else if ("com.mm.moliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue015;
			primaryTokenSecret = configValue016;
		} 
		else if ("com.mm.piaoliuping".equals(ctx.getPackageName()))
		{
			primaryToken = configValue017;
			primaryTokenSecret = configValue018;
		} 
		else if ("com.mm.tanliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue019;
			primaryTokenSecret = configValue020;
		} 
		else if ("com.mm.zhiya".equals(ctx.getPackageName()))
		{
			primaryToken = configValue021;
			primaryTokenSecret = configValue022;
		} 
		else if ("com.mm.tutu".equals(ctx.getPackageName()))
		{
			primaryToken = configValue023;
			primaryTokenSecret = configValue024;
		}
		else if ("com.mm.niuliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue067;
			primaryTokenSecret = configValue068;
		}
		else if ("cn.xiaohuang.gua".equals(ctx.getPackageName()))
		{
			primaryToken = configValue069;
			primaryTokenSecret = configValue070;
		}
		else if ("com.mm.douquzhibo".equals(ctx.getPackageName()))
		{
			primaryToken = configValue071;
			primaryTokenSecret = configValue072;
		}
		else if ("com.mm.huahuazhibo".equals(ctx.getPackageName()))
		{
			primaryToken = configValue073;
			primaryTokenSecret = configValue074;
		}
		else if ("com.fungo.loveshow.fennen".equals(ctx.getPackageName()))
		{
			primaryToken = configValue075;
			primaryTokenSecret = configValue076;
		}
		else if ("com.shan.mmzb".equals(ctx.getPackageName()))
		{
			primaryToken = configValue077;
			primaryTokenSecret = configValue078;
		}
		else if ("com.diying.huliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue079;
			primaryTokenSecret = configValue080;
		}
		else if ("com.shudong.shanai".equals(ctx.getPackageName()))
		{
			primaryToken = configValue081;
			primaryTokenSecret = configValue082;
		}
		else if ("com.lightlove".equals(ctx.getPackageName()))
		{
			primaryToken = configValue083;
			primaryTokenSecret = configValue084;
		}
		else if ("com.mitera.tanliao".equals(ctx.getPackageName()))
		{
			primaryToken = configValue085;
			primaryTokenSecret = configValue086;
		}
	}
	
	/**
	 * Secondary counterpart of selectPrimaryCredentials, with the same no-else chain and
	 * first-match rule, writing secondaryAppId and secondaryAppSecret. The pairs it reads are
	 * scattered through the numbered fields rather than declared in branch order.
	 */
	public static void selectSecondaryCredentials(Context ctx)
	{
		if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue087;
			secondaryAppSecret = configValue088;
		} 
		else if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue089;
			secondaryAppSecret = configValue090;
		} 
		else if ("com.mm.yueliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue043;
			secondaryAppSecret = configValue044;
		} 
		else if ("com.mm.shanshanzhibo".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue045;
			secondaryAppSecret = configValue046;
		} 
		else if ("com.mm.miliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue047;
			secondaryAppSecret = configValue048;
		} 
		else if ("com.mm.yaoyiyao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue049;
			secondaryAppSecret = configValue050;
		} 
		else if ("com.mm.jiaoliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue051;
			secondaryAppSecret = configValue052;
		} 
		else if ("com.mm.peiliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue053;
			secondaryAppSecret = configValue054;
		} 
		else if ("com.fengliao.app.live".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue055;
			secondaryAppSecret = configValue056;
		} 
		else if ("com.mm.boliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue057;
			secondaryAppSecret = configValue058;
		} 
		else if ("com.mm.miaomiaozhibo".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue059;
			secondaryAppSecret = configValue060;
		} 
		else if ("com.mm.leliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue061;
			secondaryAppSecret = configValueSecret061;
		} 
		else if ("com.mm.shanliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue062;
			secondaryAppSecret = configValue063;
		} 
		else if ("com.mm.youliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue064;
			secondaryAppSecret = configValue065;
		} 
		else if ("com.mm.moliao".equals(ctx.getPackageName()))
		{
			// This branch takes its id and secret from fields that are not adjacent,
			// configValue066 and configValue116.
			secondaryAppId = configValue066;
			secondaryAppSecret = configValue116;
		} 
		else if ("com.mm.piaoliuping".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue125;
			secondaryAppSecret = configValue126;
		}
		else if ("com.mm.xingliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue117;
			secondaryAppSecret = configValue118;
		}
		else if ("com.mm.tongchengshanyue".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue119;
			secondaryAppSecret = configValue120;
		}
		else if ("com.mm.douquzhibo".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue121;
			secondaryAppSecret = configValue122;
		}
		else if ("com.mm.huahuazhibo".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue123;
			secondaryAppSecret = configValue124;
		}
		else if ("com.mm.zhiya".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue127;
			secondaryAppSecret = configValue128;
		}
		else if ("com.mm.tutu".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue129;
			secondaryAppSecret = configValue130;
		}
		else if ("com.mm.niuliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue131;
			secondaryAppSecret = configValue132;
		}
		else if ("cn.xiaohuang.gua".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue133;
			secondaryAppSecret = configValue134;
		}
		else if ("com.diying.huliao".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue135;
			secondaryAppSecret = configValue136;
		}
		else if ("com.shudong.shanai".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue137;
			secondaryAppSecret = configValue138;
		}
		else if ("com.lightlove".equals(ctx.getPackageName()))
		{
			secondaryAppId = configValue139;
			secondaryAppSecret = configValue140;
		}
		else if ("com.mitera.tanliao".equals(ctx.getPackageName()))
		{
			// Likewise, the last branch joins configValue141 with configValue091.
			secondaryAppId = configValue141;
			secondaryAppSecret = configValue091;
		}
	}
	
	/**
	 * Writes vendorAppIdCandidate and vendorAppSecretCandidate, the same fields
	 * setVendorCredentials writes. There is no else, so an unmatched package keeps whatever either
	 * method stored last.
	 */
	public static void selectVendorCredentials(Context ctx)
	{
		if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue098;
			vendorAppSecretCandidate = configValue099;
		} 
		else if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue092;
			vendorAppSecretCandidate = configValue093;
		}
		else if ("com.mm.yueliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue104;
			vendorAppSecretCandidate = configValue105;
		}
		else if ("com.mm.tchyueliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue108;
			vendorAppSecretCandidate = configValue109;
		}
		else if ("com.mm.peiliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue112;
			vendorAppSecretCandidate = configValue113;
		}
		else if ("com.mm.youliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue172;
			vendorAppSecretCandidate = configValue173;
		}
		else if ("com.mm.miliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue168;
			vendorAppSecretCandidate = configValue169;
		}
		else if ("com.mm.piaoliuping".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue180;
			vendorAppSecretCandidate = configValue181;
		}
		else if ("com.mm.tongchengshanyue".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue176;
			vendorAppSecretCandidate = configValue177;
		}
		else if ("com.mm.yaoyiyao".equals(ctx.getPackageName()))
		{
			// One of two branches here that blank the vendor slot; the other reads
			// configValue226/227.
			vendorAppIdCandidate = configValue184;
			vendorAppSecretCandidate = configValue185;
		}
		else if ("com.mm.leliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue188;
			vendorAppSecretCandidate = configValue189;
		}
		else if ("com.mm.boliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue192;
			vendorAppSecretCandidate = configValue193;
		}
		else if ("com.mm.shanshanzhibo".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue144;
			vendorAppSecretCandidate = configValue145;
		}
		else if ("com.mm.xingliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue148;
			vendorAppSecretCandidate = configValue149;
		}
		else if ("com.mm.douquzhibo".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue152;
			vendorAppSecretCandidate = configValue153;
		}
		else if ("com.mm.huahuazhibo".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue156;
			vendorAppSecretCandidate = configValue157;
		}
		else if ("com.mm.shanliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue160;
			vendorAppSecretCandidate = configValue161;
		}
		else if ("com.mm.zhiya".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue164;
			vendorAppSecretCandidate = configValue165;
		}
		else if ("com.mm.tutu".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue218;
			vendorAppSecretCandidate = configValue219;
		}
		else if ("com.mm.niuliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue222;
			vendorAppSecretCandidate = configValue223;
		}
		else if ("cn.xiaohuang.gua".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue226;
			vendorAppSecretCandidate = configValue227;
		}
		else if ("com.fengliao.app.live".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue230;
			vendorAppSecretCandidate = configValue231;
		}
		else if ("com.diying.huliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue234;
			vendorAppSecretCandidate = configValue235;
		}
		else if ("com.mitera.tanliao".equals(ctx.getPackageName()))
		{
			vendorAppIdCandidate = configValue194;
			vendorAppSecretCandidate = configValue195;
		}
	}
	
	/**
	 * Share counterpart of selectVendorCredentials: first match wins, there is no else, and it
	 * targets the same fields as setShareCredentials.
	 */
	public static void selectShareCredentials(Context ctx)
	{
		if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			shareAppId = configValue100;
			shareAppSecret = configValue101;
		} 
		else if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			shareAppId = configValue094;
			shareAppSecret = configValue095;
		}
		else if ("com.mm.yueliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue106;
			shareAppSecret = configValue107;
		}
		else if ("com.mm.tchyueliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue110;
			shareAppSecret = configValue111;
		}
		else if ("com.mm.peiliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue114;
			shareAppSecret = configValue115;
		}
		else if ("com.mm.youliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue174;
			shareAppSecret = configValue175;
		}
		else if ("com.mm.miliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue170;
			shareAppSecret = configValue171;
		}
		else if ("com.mm.piaoliuping".equals(ctx.getPackageName()))
		{
			shareAppId = configValue182;
			shareAppSecret = configValue183;
		}
		else if ("com.mm.tongchengshanyue".equals(ctx.getPackageName()))
		{
			shareAppId = configValue178;
			shareAppSecret = configValue179;
		}
		else if ("com.mm.yaoyiyao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue186;
			shareAppSecret = configValue187;
		}
		else if ("com.mm.leliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue190;
			shareAppSecret = configValue191;
		}
		else if ("com.mm.boliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue142;
			shareAppSecret = configValue143;
		}
		else if ("com.mm.xingliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue150;
			shareAppSecret = configValue151;
		}
		else if ("com.mm.shanshanzhibo".equals(ctx.getPackageName()))
		{
			shareAppId = configValue146;
			shareAppSecret = configValue147;
		}
		else if ("com.mm.douquzhibo".equals(ctx.getPackageName()))
		{
			shareAppId = configValue154;
			shareAppSecret = configValue155;
		}
		else if ("com.mm.huahuazhibo".equals(ctx.getPackageName()))
		{
			shareAppId = configValue158;
			shareAppSecret = configValue159;
		}
		else if ("com.mm.shanliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue162;
			shareAppSecret = configValue163;
		}
		else if ("com.mm.zhiya".equals(ctx.getPackageName()))
		{
			shareAppId = configValue166;
			shareAppSecret = configValue167;
		}
		else if ("com.mm.tutu".equals(ctx.getPackageName()))
		{
			shareAppId = configValue220;
			shareAppSecret = configValue221;
		}
		else if ("com.mm.niuliao".equals(ctx.getPackageName()))
		{
			shareAppId = configValue224;
			shareAppSecret = configValue225;
		}
		else if ("cn.xiaohuang.gua".equals(ctx.getPackageName()))
		{
			shareAppId = configValue228;
			shareAppSecret = configValue229;
		}
		else if ("com.fengliao.app.live".equals(ctx.getPackageName()))
		{
			shareAppId = configValue232;
			shareAppSecret = configValue233;
		}
		else if ("com.lightlove".equals(ctx.getPackageName()))
		{
			shareAppId = configValue242;
			shareAppSecret = configValue243;
		}
	}
	
	/**
	 * Only two packages get banner pairs. The else branch sets both fields to empty for every
	 * other package, so a value from an earlier call never survives a call for an unlisted
	 * package.
	 */
	public static void selectBannerCredentials(Context ctx)
	{
		if ("com.mm.shanai".equals(ctx.getPackageName()))
		{
			bannerAppId = configValue102;
			bannerAppSecret = configValue103;
		} 
		else if ("com.mm.michat".equals(ctx.getPackageName()))
		{
			bannerAppId = configValue096;
			bannerAppSecret = configValue097;
		} 
		else
		{
			bannerAppId = "";
			bannerAppSecret = "";
		}
	}
	
	/**
	 * Stores the mode as given; nothing here restricts its range.
	 */
	public static void setAppMode(int mode)
	{
		appMode = mode;
	}
	
	/**
	 * Replaces the default version string with no format check.
	 */
	public static void setAppVersion(String ver)
	{
		appVersion = ver;
	}
	
	/**
	 * Overwrites TIMEOUT for every later reader. Zero or negative values are stored as given.
	 */
	public static void setTimeout(int to)
	{
		TIMEOUT = to;
	}
}
