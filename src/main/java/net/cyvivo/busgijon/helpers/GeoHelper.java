package net.cyvivo.busgijon.helpers;

public class GeoHelper {

	private final static String SECTOR_UTM = "30 N";
	/**
	 * Return the value of the coordinate in microdegrees
	 * 
	 * @param coordinate	The latitude or longitude to be transformed
	 * @return	the value in microdegrees, truncated to an integer 
	 */
	public static int coordinate2microdegrees(float coordinate) {
		return (int)(coordinate*1e6);
	}


	/**
	 * Transforms UTM coordinates of the zone SECTOR_UTM into degrees
	 * 
	 * @param utmx	the UTM X value to be transformed
	 * @param utmy	the UTM Y value to be transformed
	 * @return	the float[] length 2 with lat long coordinates, or null if the zone letter is not valid
	 */
	public static float[] utm2degrees(int utmx, int utmy) {

		float result[] = null;
		char hemisphere;

		int iZone;
		char cHuso;

		String[] datos = SECTOR_UTM.split(" ", 2);
		iZone = Integer.parseInt(datos[0]);
		char[] chars = datos[1].toCharArray();
		cHuso = chars[0];

		if ((cHuso < 'C') || ( cHuso > 'X')) {
			result = null;
		}else{

			if ((cHuso > 'M')){
				hemisphere = 'N';
			}else{
				hemisphere = 'S';
			}

			double a = 6378137;
			double b = 6356752.314245;
			double e2pcuadrado = Math.pow((Math.pow((Math.pow(a, 2)-Math.pow(b, 2)),0.5)/b),2);
			double c = Math.pow(a, 2)/b;

			double X =  utmx-500000;
			double Y;
			if( (hemisphere == 'S') || (hemisphere == 's')){ // southern hemisphere uses a false northing
				Y = utmy-10000000; 
			} else {
				Y = utmy;
			}

			int elMerediano=(iZone*6)-183;

			double fimal=Y/(6366197.724*0.9996) ;

			double v = c/Math.pow((1+e2pcuadrado*(Math.pow(Math.cos(fimal), 2))),0.5)*0.9996;
			double D = X/v;
			double A1 = Math.sin(2*fimal);
			double A2 = A1*Math.pow(Math.cos(fimal), 2);
			double J2 = fimal+A1/2;
			double J4 = (3*J2+A2)/4;
			double J6 = (5*J4+A2*Math.pow(Math.cos(fimal), 2))/3;
			double alfa = 0.75*e2pcuadrado;
			double beta = 5.0/3.0*Math.pow(alfa, 2);
			double gamma = 35.0/27.0*Math.pow(alfa, 3);
			double Bm = 0.9996*c*(fimal-alfa*J2+beta*J4-gamma*J6);
			double B = (Y-Bm)/v;
			double Epsi = e2pcuadrado*Math.pow(D, 2)/2*Math.pow(Math.cos(fimal), 2);
			double Eps = D*(1-Epsi/3);
			double nab = B*(1-Epsi)+fimal;
			double senoheps = (Math.exp(Eps)-Math.exp(-Eps))/2;
			double Delt = Math.atan(senoheps/Math.cos(nab));
			double TaO = Math.atan(Math.cos(Delt)*Math.tan(nab));

			double longitude = elMerediano+Delt*(180/Math.PI);
			double latitude = (fimal+(1+e2pcuadrado*Math.pow(Math.cos(fimal), 2)-1.5*e2pcuadrado*Math.sin(fimal)*Math.cos(fimal)*(TaO-fimal))*(TaO-fimal))*(180/Math.PI);

			// fixed offset correction applied to the computed coordinates
			result = new float[2];
			result[0] = (float) latitude - 0.0019f;
			result[1] = (float) longitude - 0.0014f;
		}

		return result;
	}
}
