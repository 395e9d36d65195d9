/*
 * Tracks the device position and reports it to whoever built it, as a reverse-geocoded address.
 * The constructing Context must implement LocalicacaoListiner. When either location permission is
 * granted, the constructor registers for GPS and network updates. Each callback stores the new fix
 * in the location field and pushes the address to the listener. The same field feeds the latitude,
 * longitude, distance and address getters. getDistanciaEntre also unregisters every update, so
 * callbacks stop after it runs.
 */
package br.com.norvolin.unity.Util;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class Localizacao extends Service implements LocationListener
{
	private final Context _context;
	/**
	 * Minimum movement in metres between updates; the next field is the minimum time, 5000 ms.
	 */
	private static long DISTANCIA_MINIMA_UPDATES = 10;//de 10 em 10 metros
	private static long TEMPO_MINIMO_UPDATES = 1000 * 5;
	boolean gpsAtivo = false;
	boolean internetAtiva = false;
	boolean obteveLocalizacao = false;
	/**
	 * Holds the most recent fix and stays null until a last-known position or an onLocationChanged
	 * callback arrives.
	 */
	Location location;
	double latitude;
	double longitude;

	ClasseEndereco enderecoEncontrado;
	protected LocationManager locationManager;
	private LocalicacaoListiner localicacaoListiner;


	public Localizacao(Context context)
	{
		this._context = context;

		// The cast throws ClassCastException if the context does not implement the listener
		// interface.
		localicacaoListiner = (LocalicacaoListiner) context;
		// Without either permission, no updates are requested and location stays null.
		if (ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			getLocalizacao();
		}
	}

	public interface LocalicacaoListiner
	{
		void AtualizarMapa(ClasseEndereco endereco);
	}

	public Location getLocalizacao()
	{
		try
		{
			locationManager = (LocationManager) _context.getSystemService(LOCATION_SERVICE);
			// The GPS provider requires fine location permission. With coarse only, this call
			// throws SecurityException, the catch below swallows it, and the provider checks never
			// run.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TEMPO_MINIMO_UPDATES, DISTANCIA_MINIMA_UPDATES, this);

			gpsAtivo = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			internetAtiva = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// The flag is set as soon as a provider is enabled, even if no fix is known yet.
			if (gpsAtivo || internetAtiva)
			{
				this.obteveLocalizacao = true;

				if (internetAtiva)
				{
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, TEMPO_MINIMO_UPDATES, DISTANCIA_MINIMA_UPDATES, this);
					if (locationManager != null)
					{
						// mantem a localizacao anterior quando nao ha ultima posicao conhecida
						Location ultimaLocalizacao = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (ultimaLocalizacao != null)
						{
							location = ultimaLocalizacao;
						}

						if (location != null)
						{
							latitude = location.getLatitude();
							longitude = location.getLongitude();
						}
					}
				}

				// Runs after the network block, so a GPS last-known fix replaces a network one
				// when both exist.
				if (gpsAtivo)
				{
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TEMPO_MINIMO_UPDATES, DISTANCIA_MINIMA_UPDATES, this);
					if (locationManager != null)
					{
						Location ultimaLocalizacao = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if (ultimaLocalizacao != null)
						{
							location = ultimaLocalizacao;
						}
						if (location != null)
						{
							latitude = location.getLatitude();
							longitude = location.getLongitude();
						}
					}
				}
			}
		}

		catch (Exception err)
		{

		}

		return location;
	}

	public void stopGPS()
	{
		{
			if (locationManager != null)
			{
				if (ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					// Removes this listener from every provider it was registered with.
					locationManager.removeUpdates(Localizacao.this);
				}
			}
		}
	}

	public double getLatitude()
	{
		// Without a fix, this returns the last cached value, which is 0.0 if none was ever set.
		if (location != null)
		{
			latitude = location.getLatitude();
		}

		return latitude;
	}

	public double getLongitude()
	{
		if (location != null)
		{
			longitude = location.getLongitude();
		}

		return longitude;
	}

	/**
	 * Returns the straight-line distance in km from the current fix, formatted in the default
	 * locale with exactly two decimals, HALF_UP rounding and at most five integer digits. For
	 * example, 1500 m gives "1.50" in an English locale. With no fix it returns "0".
	 */
	public String getDistanciaEntre(double latitude, double longitude)
	{
		String resultado = "0";

		Location desty = new Location("destino");
		desty.setLatitude(latitude);
		desty.setLongitude(longitude);

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumIntegerDigits(5);
		formatter.setRoundingMode(RoundingMode.HALF_UP);

		if (location != null)
		{
			float ret = location.distanceTo(desty) / 1000;
			resultado = formatter.format(ret);
		}

		// After this call, the listener gets no more updates until getLocalizacao registers again.
		stopGPS();

		return resultado;
	}

	/**
	 * Builds a new address on each call. It stays empty when there is no fix or the geocoder does
	 * not return exactly one result. The method returns null only when geocoding throws
	 * IOException.
	 */
	public ClasseEndereco getEndereco()
	{
		Geocoder geocoder = new Geocoder(_context, Locale.getDefault());
		enderecoEncontrado = new ClasseEndereco();
		ClasseEndereco enderecoRetorno = null;

		try
		{
			if (location != null)
			{
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

				if (addresses != null && addresses.size() == 1)
				{
					// The size check above means this loop runs exactly once.
					for (int i = 0; i < addresses.size(); i++)
					{
						enderecoEncontrado.setLogradouro(addresses.get(i).getThoroughfare());
						enderecoEncontrado.setNumero(addresses.get(i).getSubThoroughfare());
						enderecoEncontrado.setBairro(addresses.get(i).getSubLocality());
						enderecoEncontrado.setCidade(addresses.get(i).getLocality());
						enderecoEncontrado.setEstados(addresses.get(i).getAdminArea());
						enderecoEncontrado.setCep(addresses.get(i).getPostalCode());
						enderecoEncontrado.setPais(addresses.get(i).getCountryCode());
						enderecoEncontrado.setLatitude(addresses.get(i).getLatitude());
						enderecoEncontrado.setLongitude(addresses.get(i).getLongitude());
					}
				}
			}

			return enderecoEncontrado;
		}

		catch (IOException e)
		{
			e.printStackTrace();
		}

		return enderecoRetorno;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returns null, so the service cannot be bound to.
		return null;
	}

	@Override
	public void onLocationChanged(Location location)
	{
		this.location = location;
		// Stores the fix before geocoding, because getEndereco reads the location field.
		localicacaoListiner.AtualizarMapa(getEndereco());
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		// Re-sends the address for the current fix, which is the last stored location.
		localicacaoListiner.AtualizarMapa(getEndereco());
	}

	/**
	 * Enabling or disabling a provider does not change the registered updates.
	 */
	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}
}
