/*
 * Builds converters from one shared Gson instance by resolving the TypeAdapter for the requested
 * type. responseBodyConverter pairs that adapter with GsonRequestBodyConverter, which serializes
 * values into JSON request bodies. requestBodyConverter passes the same Gson and adapter to
 * MultiConverter.
 */
package gsonconverter;

import app.security2.Converter;
import app.security2.InAppManager;
import app.security2.PackageFlags;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import converters.MultiConverter;

import gsonreflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory
  extends PackageFlags
{
  public final Gson gson;
  
  public GsonConverterFactory(Gson gson)
  {
    this.gson = gson;
  }
  
  @Override
  public final Converter requestBodyConverter(Type type, Annotation[] annotations, InAppManager manager)
  {
    TypeToken typeToken = new TypeToken(type);
    Gson localGson = gson;
    TypeAdapter adapter = localGson.getAdapter(typeToken);
    return new MultiConverter(13, localGson, adapter);
  }
  
  @Override
  public final Converter responseBodyConverter(Type type)
  {
    TypeToken typeToken = new TypeToken(type);
    Gson localGson = gson;
    TypeAdapter adapter = localGson.getAdapter(typeToken);
    return new GsonRequestBodyConverter(localGson, adapter);
  }
}
