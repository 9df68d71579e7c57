package com.talnevo.bus.model;

/**
 * 天气 (getWeatherInfo)
 */
public class WeatherBean {
}
