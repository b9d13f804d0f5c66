package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers built on SimpleDateFormat with the "yyyy-MM-dd" pattern in the default time zone;
 * daysBetween parses in UTC so that day counts are whole.
 */
public final class DateUtils{
	public static String getCurrentDate(){
		Calendar c = Calendar.getInstance(); 
		Date date = c.getTime();
		// A new formatter per call, since SimpleDateFormat instances are not thread-safe to share.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return sDateFormat.format(date);
	}

	/**
	 * 计算两个日期之间间隔的天数
	 * @param earlyDate
	 * 			格式  yyyy-MM-dd
	 * @param lastDate
	 * 			格式  yyyy-MM-dd
	 * @return
	 * 			两个日期离的天数，解析失败时为 -1
	 */
	public static double daysBetween(String earlyDate, String lastDate){
		// Stays -1 when either string fails to parse, so -1 is also what a one-day backwards span
		// returns.
		double daysBetween = -1;
		try{
			
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date before=sdf.parse(earlyDate);
			Date now=sdf.parse(lastDate);
			
			long between=(now.getTime()-before.getTime())/1000;//除以1000是为了转换成秒
			
		    // Integer division drops any partial day before widening to double, so the result is
		    // always whole; a later date first gives a negative count.
		    daysBetween =  (between/(60*60*24));

		}catch(ParseException e){
			e.printStackTrace();
		}
		return daysBetween;
	}
}
